/*
 * Implements ReviewDao on Room. Writes go through an upsertion adapter or a prepared delete, each
 * wrapped in a Callable. Reads return a Flow of the reviews that belong to one book.
 */
package app.books.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import dev.miralia.books.data.model.review.ReviewEntity
import dev.miralia.books.AppDatabase_Impl
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class ReviewDaoImpl : ReviewDao {
  public val __db: a5.l_2

  @Suppress("DEPRECATION")
  public val __insertReview: EntityUpsertionAdapter<ReviewEntity>

  public val __deleteReviewsByBookQuery: DeleteReviewsByBookQuery

  public constructor(__db: AppDatabase_Impl) {
    this.__db = __db
    this.__insertReview = EntityUpsertionAdapter<ReviewEntity>(ReviewInsertAdapter(__db),
        ReviewUpdateAdapter(__db))
    this.__deleteReviewsByBookQuery = DeleteReviewsByBookQuery(__db)
  }

  // Runs in place when already inside an open transaction, otherwise on Room's transaction dispatcher.
  public override suspend fun upsertAll(reviews: List<ReviewEntity>): Unit = if (__db.isOpen &&
      __db.inTransaction()) {
    ReviewListInsertCallable(this, reviews).call()
  } else {
    CoroutinesRoom.execute(__db, true, ReviewListInsertCallable(this, reviews))
  }

  /**
   * Uses the same in-transaction check as upsertAll, so a delete issued inside an outer
   * transaction commits or rolls back together with it.
   */
  public override suspend fun deleteByBookId(bookId: String): Unit = if (__db.isOpen &&
      __db.inTransaction()) {
    StringIdDeleteCallable(this, bookId).call()
  } else {
    CoroutinesRoom.execute(__db, true, StringIdDeleteCallable(this, bookId))
  }

  public override fun observeByBookId(bookId: String): Flow<List<ReviewEntity>> {
    // Takes a pooled statement with room for one argument; bookId fills placeholder 1.
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM reviews WHERE bookId = ?", 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, bookId)
    // Listing the reviews table makes the flow run the query again whenever that table changes,
    // and false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("reviews"),
        ReviewListQueryCallable(this, a5.o_2(_statement)))
  }
}

/*
 * Implements RatingDao over the database passed in, building one upsertion adapter and one delete
 * statement in init and sharing them across calls. Writes go through CoroutinesRoom.execute inside
 * a transaction. observeByBookId builds a bound query and wraps it in a Flow tied to the ratings
 * table.
 */
package app.books.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import dev.miralia.books.data.model.review.RatingEntity
import dev.miralia.books.AppDatabase_Impl
import kotlinx.coroutines.flow.Flow

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
public class RatingDao_Impl(
    __db: AppDatabase_Impl,
) : RatingDao {
    public val __db: a5.l_2

    public val __upsertionAdapterOfRatingEntity: EntityUpsertionAdapter<RatingEntity>

    public val __preparedStmtOfDeleteByBookId: DeleteRatingsByBookQuery
    init {
        this.__db = __db
        // EntityUpsertionAdapter tries the insert adapter first and falls back to the update
        // adapter when the insert hits a unique-key conflict.
        this.__upsertionAdapterOfRatingEntity = EntityUpsertionAdapter<RatingEntity>(
            insertionAdapter = RatingInsertAdapter(__db),
            updateAdapter = RatingUpdateAdapter(__db),
        )
        this.__preparedStmtOfDeleteByBookId = DeleteRatingsByBookQuery(__db)
    }

    public override suspend fun upsert(rating: RatingEntity) {
        CoroutinesRoom.execute(__db, true, RatingSaveCallable(this, rating))
    }

    public override fun observeByBookId(bookId: String): Flow<RatingEntity?> {
        // A fresh pooled query is acquired and bound on every call. Its only placeholder, index 1,
        // is filled with bookId.
        val _sql: String = "SELECT * FROM ratings WHERE bookId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        val _argIndex: Int = 1
        _statement.bindString(_argIndex, bookId)
        // false runs the read outside a transaction. The Flow re-runs RatingQueryCallable each
        // time the ratings table is invalidated.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("ratings"), RatingQueryCallable(this, a5.o_2(_statement)))
    }

    public override suspend fun deleteByBookId(bookId: String) {
        CoroutinesRoom.execute(__db, true, DeleteByIdCallable(this, bookId))
    }
}

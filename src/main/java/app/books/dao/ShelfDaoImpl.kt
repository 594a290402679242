/*
 * Manages shelves and the shelf_with_book links that put books on shelves. Flows rerun their query
 * when any listed table changes, which is why the counting and selection queries also watch the
 * links and books tables. Writes run through CoroutinesRoom.execute in a transaction. Shelf
 * inserts and marking a link synced go to the DAO from shelfDao2, while the link upsert adapter
 * and link statements live here.
 */
package app.books.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import dev.miralia.books.AppDatabase_Impl
import dev.miralia.books.data.model.shelf.ShelfEntity
import dev.miralia.books.data.model.shelf.ShelfForBookEntity
import dev.miralia.books.data.model.shelf.ShelfWithBookCountEntity
import dev.miralia.books.data.model.shelf.ShelfWithBookEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The shelf and book-shelf link DAO in the shape of Room's generated code, joined from the
 * queries and callables that hold its SQL. Soft-deleted shelves, links and books are not counted
 * or listed.
 */
public class ShelfDaoImpl(
  public val __db: AppDatabase_Impl,
) : ShelfDao {
  /**
   * A link may be stored already, deleted or not, so links are upserted.
   */
  public val __insertionAdapterOfShelfWithBookEntity: EntityUpsertionAdapter<ShelfWithBookEntity> =
      EntityUpsertionAdapter(ShelfWithBookInsertAdapter(__db), ShelfWithBookUpdateAdapter(__db))

  /**
   * Removes one link; TwoStringUpdateCallable binds the book id, then the shelf id.
   */
  public val updateStatement: a5.q_2 = object : a5.q_2(__db) {
    override fun c(): String = "DELETE FROM shelf_with_book WHERE bookId = ? AND shelfId = ?"
  }

  /**
   * The placeholders bind timestamp, shelf id, then book id; the link row is kept and flagged for
   * sync.
   */
  private val softDeleteShelfBookStatement = sharedStatement(__db,
      "UPDATE shelf_with_book SET isDeleted = 1, isPendingSync = 1, lastModifiedTimestamp = ? WHERE shelfId = ? AND bookId = ?")

  /**
   * Deletes every shelf row, including ones still pending sync.
   */
  private val clearShelvesStatement = sharedStatement(__db, "DELETE FROM shelves")

  /**
   * The subquery counts, per shelf, only links and books that are both live. A shelf with three
   * links, one link soft-deleted and one book soft-deleted, shows numberOfBooks 1.
   */
  public override fun observeShelves(): Flow<List<ShelfWithBookCountEntity>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT shelves.id, shelves.dateAdded, shelves.title, (SELECT COUNT(*) FROM shelf_with_book INNER JOIN books ON books.id = shelf_with_book.bookId WHERE shelf_with_book.shelfId = shelves.id AND shelf_with_book.isDeleted = 0 AND books.isDeleted = 0) AS numberOfBooks FROM shelves WHERE shelves.isDeleted = 0 ORDER BY shelves.dateAdded", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("shelves", "shelf_with_book", "books"),
        ShelfWithBookCountQuery(this, _statement))
  }

  /**
   * Every live shelf is listed with an isSelected value of 1 or 0, so shelves without the book
   * appear too, with 0.
   */
  public override fun observeShelvesByBookId(bookId: String): Flow<List<ShelfForBookEntity>> {
    // ShelfForBookQuery reads by position: id, title, then whether the book is on the shelf.
    val _statement = RoomSQLiteQuery.acquire("SELECT shelves.id, shelves.title, EXISTS (SELECT 1 FROM shelf_with_book WHERE shelf_with_book.shelfId = shelves.id AND shelf_with_book.bookId = ? AND shelf_with_book.isDeleted = 0) AS isSelected FROM shelves WHERE shelves.isDeleted = 0 ORDER BY shelves.dateAdded", 1)
    _statement.bindString(1, bookId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("shelves", "shelf_with_book"),
        ShelfForBookQuery(this, _statement))
  }

  /**
   * ShelfListQuery yields a list; firstOrNull turns it into the single shelf, or null when no row
   * has this id.
   */
  public override fun observeShelf(shelfId: String): Flow<ShelfEntity?> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM shelves WHERE id = ?", 1)
    _statement.bindString(1, shelfId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("shelves"), ShelfListQuery(__db, _statement))
        .map { it.firstOrNull() }
  }

  /**
   * This DAO holds no shelf adapter, so the write goes to the DAO from shelfDao2.
   */
  public override suspend fun insertShelves(shelves: List<ShelfEntity>): Unit =
      __db.shelfDao2().insertShelves(shelves)

  public override fun observePendingShelves(): Flow<List<ShelfEntity>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM shelves WHERE isPendingSync = 1", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("shelves"), ShelfListQuery(__db, _statement))
  }

  /**
   * bookId goes before shelfId to match the DELETE's placeholder order.
   */
  public override suspend fun deleteShelfBook(shelfId: String, bookId: String): Unit =
      CoroutinesRoom.execute(__db, true, TwoStringUpdateCallable(this, bookId, shelfId))

  public override suspend fun saveShelfBook(shelfBook: ShelfWithBookEntity): Unit =
      CoroutinesRoom.execute(__db, true, ShelfWithBookInsertCallable(this, shelfBook))

  public override suspend fun softDeleteShelfBook(
    shelfId: String,
    bookId: String,
    lastModifiedTimestamp: String,
  ): Unit = CoroutinesRoom.execute(__db, true,
      UpdateStatementCallable(__db, softDeleteShelfBookStatement, lastModifiedTimestamp, shelfId, bookId))

  /**
   * The cast throws ClassCastException if shelfDao2 returns another ShelfDao2 implementation.
   */
  public override suspend fun markShelfBookSynced(shelfId: String, bookId: String): Unit =
      CoroutinesRoom.execute(__db, true,
          ShelfWithBookMarkSyncedCallable(__db.shelfDao2() as ShelfWithBookDaoImpl, shelfId, bookId))

  public override suspend fun clearShelves(): Unit =
      CoroutinesRoom.execute(__db, true, UpdateStatementCallable(__db, clearShelvesStatement))

  /**
   * Only link timestamps count here, since shelves have their own lastSync. An empty table gives
   * null.
   */
  public override suspend fun lastSync(): String? {
    val _statement = RoomSQLiteQuery.acquire("SELECT MAX(lastModifiedTimestamp) FROM shelf_with_book", 0)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(),
        SingleStringQuery(this, a5.o_2(_statement)))
  }

  /**
   * The list is copied first, so later changes to the caller's list do not reach the insert.
   */
  public override suspend fun insert(shelfBooks: List<ShelfWithBookEntity>): Unit =
      CoroutinesRoom.execute(__db, true, ShelfWithBookListInsertCallable(this, ArrayList(shelfBooks)))
}

/*
 * Reads and writes the shelves table and soft-deletes shelf links by book or by shelf. The shelf
 * flow reruns its query on any change to shelves. Writes go through CoroutinesRoom.execute in a
 * transaction, and each callable takes this DAO and the statement or adapter it needs from the
 * fields here.
 */
package app.books.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import dev.miralia.books.AppDatabase_Impl
import dev.miralia.books.data.model.shelf.ShelfEntity
import kotlinx.coroutines.flow.Flow

/**
 * The shelf DAO behind ShelfDao2, in the shape of Room's generated code, joined from the
 * statements and callables that hold its SQL. The list leaves out soft-deleted shelves.
 */
public class ShelfWithBookDaoImpl(
  public val __db: AppDatabase_Impl,
) : ShelfDao2 {
  /**
   * Synced shelves may be stored already, so the list is upserted.
   */
  public val __insertionAdapterOfShelfEntity: EntityUpsertionAdapter<ShelfEntity> =
      EntityUpsertionAdapter(ShelfInsertStatement(__db), ShelfUpdateStatement(__db))

  public val __insertionAdapterOfShelfEntity_1: EntityInsertionAdapter<ShelfEntity> = ShelfInsertAdapter(__db)

  public val __preparedStmtOfSyncedQuery: SharedSQLiteStatement = ShelfWithBookSyncedQuery(__db)

  public val __updateStatement: a5.q_2 = RenameShelfQuery(__db)

  /**
   * __updateAdapterOfBookIdUpdateMappedColumn holds this same instance, so the two names share one
   * statement.
   */
  public val __preparedStmtOfSoftDeleteByBookQuery: SharedSQLiteStatement =
      ShelfWithBookSoftDeleteByBookQuery(__db)

  /**
   * BookIdUpdater and BookIdUpdaterAlt bind a timestamp, then a book id or a shelf id.
   */
  public val __updateAdapterOfBookIdUpdateMappedColumn: SharedSQLiteStatement =
      __preparedStmtOfSoftDeleteByBookQuery

  public val __updateAdapterOfBookIdUpdateMappedColumnAlt: SharedSQLiteStatement =
      ShelfWithBookSoftDeleteByShelfQuery(__db)

  /**
   * Takes a timestamp, then a shelf id, in the order markShelfDeleted passes them.
   */
  private val markShelfDeletedStatement = MarkShelvesDeletedQuery(__db)

  /**
   * Binds title, then id; unlike updateShelf, it sets no timestamp.
   */
  private val renameShelfStatement =
      sharedStatement(__db, "UPDATE shelves SET title = ?, isPendingSync = 1 WHERE id = ?")

  /**
   * SELECT * supplies the six columns ShelfListQuery reads by name; the oldest shelves come first.
   */
  public override fun getShelves(): Flow<List<ShelfEntity>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM shelves WHERE isDeleted = 0 ORDER BY dateAdded", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("shelves"), ShelfListQuery(__db, _statement))
  }

  /**
   * An empty shelves table gives null, since MAX over no rows is NULL.
   */
  public override suspend fun lastSync(): String? {
    val _statement = RoomSQLiteQuery.acquire("SELECT MAX(lastModifiedTimestamp) FROM shelves", 0)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), FirstStringQuery(this, _statement))
  }

  public override suspend fun insertShelf(shelf: ShelfEntity): Unit =
      CoroutinesRoom.execute(__db, true, ShelfSaveCallable(this, shelf))

  public override suspend fun insertShelves(shelves: List<ShelfEntity>): Unit =
      CoroutinesRoom.execute(__db, true, ShelvesInsertCallable(this, shelves))

  public override suspend fun updateShelf(
    id: String,
    title: String,
    lastModifiedTimestamp: String,
  ): Unit = CoroutinesRoom.execute(__db, true,
      // Bound by position as RenameShelfQuery takes them: title, timestamp, id.
      ShelfWithBookUpdateCallable(this, title, lastModifiedTimestamp, id))

  /**
   * A null title is passed on as it is, and the row is flagged for sync.
   */
  public override suspend fun renameShelf(id: String, title: String?): Unit =
      CoroutinesRoom.execute(__db, true, UpdateStatementCallable(__db, renameShelfStatement, title, id))

  /**
   * Timestamp first, then shelf id.
   */
  public override suspend fun markShelfDeleted(id: String, lastModifiedTimestamp: String): Unit =
      CoroutinesRoom.execute(__db, true,
          UpdateStatementCallable(__db, markShelfDeletedStatement, lastModifiedTimestamp, id))

  /**
   * Timestamp first, then book id; the callable reaches the statements through this DAO.
   */
  public override suspend fun softDeleteShelfBooksByBook(timestamp: String, bookId: String): Unit =
      CoroutinesRoom.execute(__db, true, DeleteRatingCallable(this, timestamp, bookId))

  /**
   * Timestamp first, then shelf id.
   */
  public override suspend fun softDeleteShelfBooksByShelf(timestamp: String, shelfId: String): Unit =
      CoroutinesRoom.execute(__db, true, BookIdUpdaterAlt(this, timestamp, shelfId))
}

/**
 * The name under which BookIdUpdater and BookIdUpdaterAlt reach this DAO.
 */
public typealias BookIdUpdateDaoImpl = ShelfWithBookDaoImpl

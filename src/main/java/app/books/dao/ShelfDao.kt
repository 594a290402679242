package app.books.dao

import dev.miralia.books.data.model.shelf.ShelfEntity
import dev.miralia.books.data.model.shelf.ShelfWithBookEntity
import kotlinx.coroutines.flow.Flow

/**
 * Shelf and shelf-book access. The soft delete flags rows for sync, while deleteShelfBook removes
 * them outright.
 */
public interface ShelfDao {
  public abstract fun observeShelves(): Flow<List<ShelfEntity>>

  public abstract fun observeShelvesByBookId(bookId: String): Flow<List<ShelfEntity>>

  /**
   * Emits null while no shelf has this id.
   */
  public abstract fun observeShelf(shelfId: String): Flow<ShelfEntity?>

  public abstract suspend fun insertShelves(shelves: List<ShelfEntity>)

  public abstract fun observePendingShelves(): Flow<List<ShelfEntity>>

  public abstract suspend fun deleteShelfBook(shelfId: String, bookId: String)

  public abstract suspend fun saveShelfBook(shelfBook: ShelfWithBookEntity)

  public abstract suspend fun softDeleteShelfBook(
    shelfId: String,
    bookId: String,
  )

  /**
   * Clears only the pending-sync flag of one shelf and book pair.
   */
  public abstract suspend fun markShelfBookSynced(shelfId: String, bookId: String)

  public abstract suspend fun clearShelves()
}

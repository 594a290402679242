/*
 * Declares storage for shelves and for ShelfWithBookEntity links between a shelf and a book. Reads
 * are exposed as Flows and writes as suspending calls. Several members take or return
 * lastModifiedTimestamp strings or deal with pending state for syncing.
 */
package app.books.dao

import dev.miralia.books.data.model.shelf.ShelfEntity
import dev.miralia.books.data.model.shelf.ShelfForBookEntity
import dev.miralia.books.data.model.shelf.ShelfWithBookEntity
import dev.miralia.books.data.model.shelf.ShelfWithBookCountEntity
import kotlinx.coroutines.flow.Flow

public interface ShelfDao {
  public abstract fun observeShelves(): Flow<List<ShelfWithBookCountEntity>>

  public abstract fun observeShelvesByBookId(bookId: String): Flow<List<ShelfForBookEntity>>

  public abstract fun observeShelf(shelfId: String): Flow<ShelfEntity?>

  public abstract suspend fun insertShelves(shelves: List<ShelfEntity>)

  public abstract fun observePendingShelves(): Flow<List<ShelfEntity>>

  public abstract suspend fun deleteShelfBook(shelfId: String, bookId: String)

  public abstract suspend fun saveShelfBook(shelfBook: ShelfWithBookEntity)

  /**
   * Takes the time to record with the removal instead of reading a clock, so the caller chooses
   * the value.
   */
  public abstract suspend fun softDeleteShelfBook(
    shelfId: String,
    bookId: String,
    lastModifiedTimestamp: String,
  )

  public abstract suspend fun markShelfBookSynced(shelfId: String, bookId: String)

  public abstract suspend fun clearShelves()

  /**
   * The newest lastModifiedTimestamp of all shelf links, null while there are none.
   */
  public abstract suspend fun lastSync(): String?

  public abstract suspend fun insert(shelfBooks: List<ShelfWithBookEntity>)
}

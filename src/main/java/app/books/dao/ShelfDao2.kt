package app.books.dao

import dev.miralia.books.data.model.note.NoteEntity
import dev.miralia.books.data.model.shelf.ShelfEntity
import kotlinx.coroutines.flow.Flow

/**
 * Shelf data access. Writes are suspend functions, while getShelves returns a Flow.
 */
interface ShelfDao2 {
  public fun getShelves(): Flow<List<ShelfEntity>>

  public suspend fun lastSync(): String?

  public suspend fun insertShelf(shelf: ShelfEntity)

  public suspend fun insertShelves(shelves: List<ShelfEntity>)

  public suspend fun updateShelf(
    id: String,
    title: String,
    lastModifiedTimestamp: String,
  )

  public suspend fun renameShelf(id: String, title: String?)

  public suspend fun markShelfDeleted(id: String, lastModifiedTimestamp: String)

  /**
   * Flag every link of one book, or of one shelf, deleted and pending sync.
   */
  public suspend fun softDeleteShelfBooksByBook(timestamp: String, bookId: String)

  public suspend fun softDeleteShelfBooksByShelf(timestamp: String, shelfId: String)
}

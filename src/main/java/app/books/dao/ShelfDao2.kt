package app.books.dao

import dev.miralia.books.data.model.note.NoteEntity
import dev.miralia.books.data.model.shelf.ShelfEntity
import kotlinx.coroutines.flow.Flow

/**
 * Shelf and note data access. Writes are suspend functions, while getShelves returns a Flow.
 */
interface ShelfDao2 {
  public fun getShelves(): Flow<List<ShelfEntity>>

  public suspend fun getAllNotes(): List<NoteEntity>

  public suspend fun insertShelf(shelf: ShelfEntity)

  public suspend fun insertNotes(books: ArrayList<NoteEntity>)

  public suspend fun updateShelf(
    id: String,
    title: String?,
    lastModifiedTimestamp: String?,
  )

  public suspend fun renameShelf(id: String, title: String?)

  public suspend fun markShelfDeleted(id: String)
}

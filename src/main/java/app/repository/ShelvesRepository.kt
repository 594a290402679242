/*
 * Declares shelf access: flows of all shelves, of one shelf and of every shelf marked for a given
 * book, plus suspending calls to create, rename and delete shelves.
 */
package app.repository

import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.shelf.Shelf
import dev.miralia.books.data.model.shelf.ShelfForBook
import kotlinx.coroutines.flow.Flow

interface ShelvesRepository {

    fun getAllShelvesFlow(): ShelvesFlow

    fun getShelfFlow(shelfId: Shelf.Id): ShelfFlow

    /**
     * Every shelf, checked where the book is on it.
     */
    fun getShelvesForBookFlow(bookId: Book.Id): Flow<List<ShelfForBook>>

    suspend fun createShelf(name: String)

    suspend fun updateShelf(shelfId: Shelf.Id, name: String)

    suspend fun deleteShelf(shelfId: Shelf.Id)
}

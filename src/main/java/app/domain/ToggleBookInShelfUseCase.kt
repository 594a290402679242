/*
 * Puts a book into one shelf or takes it out, depending on value, through the library repository.
 * It returns the Outcome and logs any failure at debug level.
 */
package app.domain

import app.common.Outcome
import app.logging.Log
import app.repository.BookLibraryRepository
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.shelf.Shelf

class ToggleBookInShelfUseCase(
    private val shelfBookRepository: BookLibraryRepository,
) {

    suspend operator fun invoke(bookId: Book.Id, shelfId: Shelf.Id, value: Boolean): Outcome<Unit> {
        val result = catchFailure { shelfBookRepository.setBookInShelf(bookId, shelfId, value) }
        result.onFailure {
            Log.d(it, "Failed to update book: [$bookId] in shelf: [$shelfId].")
        }
        return result
    }
}

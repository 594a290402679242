/*
 * Turns an ISBN into a book id. A book already stored locally is reused and added to the library
 * if it is missing there. Otherwise a form is fetched from the online source and saved. invoke
 * runs this inside catchFailure and logs any failure.
 */
package app.domain

import app.common.Outcome
import app.logging.Log
import app.network.BookFormSource
import app.repository.BookLibraryRepository
import app.repository.BookRepository
import dev.miralia.books.data.model.book.Book
import kotlinx.coroutines.flow.first

class FindBookForIsbnOnlineUseCase(
    private val bookRepository: BookRepository,
    private val onlineBookSource: BookFormSource,
    private val shelfBookRepository: BookLibraryRepository,
) {

    suspend fun findBook(isbn: String): Book.Id? {
        val book = bookRepository.findBooksByIsbn(isbn)
        return if (book.isNotEmpty()) {
            // When several stored books match the ISBN, only the first one's id is used.
            val bookId = book.first().id
            // Reads the flow's current value once rather than keeping the observation open.
            val inLibrary = shelfBookRepository.observeBookInShelf(bookId).first()
            if (!inLibrary) {
                shelfBookRepository.addBookToLibrary(bookId)
            }
            bookId
        } else {
            // A null online result makes findBook return null, and nothing is saved.
            onlineBookSource.loadBookForm(isbn)?.let {
                shelfBookRepository.saveBookForm(it)
            }
        }
    }

    suspend operator fun invoke(isbn: String): Outcome<Book.Id?> {
        val result = catchFailure { findBook(isbn) }
        result.onFailure {
            Log.d(it, "Failed to search book for isbn: [$isbn].")
        }
        return result
    }
}

/*
 * Reads single books from the book DAO as external models and takes a book out of the library.
 * getBook and observeBook both start from the DAO's observed row: getBook takes its first emission
 * and fails on null, while observeBook keeps following changes. Removal soft-deletes rows through
 * three DAOs.
 */
package app.repository

import app.books.dao.BookDao2
import app.books.dao.NoteDao
import app.books.dao.ShelfDao2
import app.network.NetworkClock
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.asExternalModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BookRepository(
    private val bookDao: BookDao2,
    private val noteDao: NoteDao,
    private val shelfDao: ShelfDao2,
    private val clock: NetworkClock,
) {
    /**
     * Stored books with this ISBN, in the library or only found online.
     */
    suspend fun findBooksByIsbn(isbn: String): List<Book> = bookDao.findBooksByIsbn(isbn).map { it.asExternalModel() }

    /**
     * Throws when no book has this id.
     */
    suspend fun getBook(bookId: Book.Id): Book =
        checkNotNull(bookDao.observeBook(bookId.value).first()) { "No book with id ${bookId.value}" }.asExternalModel()

    /**
     * The book as stored, following each change; null while no book has the id.
     */
    fun observeBook(bookId: Book.Id): Flow<Book?> = bookDao.observeBook(bookId.value).map { it?.asExternalModel() }

    /**
     * The book leaves the library with its notes and shelf links; the rows stay, flagged deleted
     * for the sync.
     */
    suspend fun removeBook(bookId: Book.Id) {
        // One instant serves all three soft deletes, so the book, its notes and its shelf links
        // carry the same deletion time.
        val now = clock.now()
        bookDao.softDeleteBook(now, bookId.value)
        noteDao.softDeleteNotesByBook(now, bookId.value)
        shelfDao.softDeleteShelfBooksByBook(now, bookId.value)
    }
}

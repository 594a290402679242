/*
 * Saves books found by an online search and lists them. A saved result is a book row outside the
 * library plus a search-result row that points at it. observeSearchResults follows the result rows
 * and maps each one to a Book, and clearSearch drops them through the search-result DAO.
 */
package app.repository

import app.books.dao.BookDao2
import app.books.dao.SearchBookResultDao
import app.network.NetworkClock
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookFormData
import dev.miralia.books.data.model.book.SearchBookResultEntity
import dev.miralia.books.data.model.book.asExternalModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The books that the last online search found; they stay outside the library until one is added.
 */
class BookSearchRepository(
    private val bookDao: BookDao2,
    private val searchBookResultDao: SearchBookResultDao,
    private val clock: NetworkClock,
) {
    /**
     * Forgets the results, and the books found that were not added to the library.
     */
    suspend fun clearSearch() = searchBookResultDao.deleteAllSearchResults()

    suspend fun saveBookForm(form: BookFormData): Book.Id {
        // No modification time: a search result is nothing that the sync compares.
        val entity = form.asEntity(clock.now(), isInLibrary = false, lastModifiedTimestamp = null)
        bookDao.insertBook(entity)
        // The book row is inserted first, so the result row's id already names a stored book.
        searchBookResultDao.insertSearchBookResult(SearchBookResultEntity(entity.id))
        return entity.id
    }

    fun observeSearchResults(): Flow<List<Book>> =
        searchBookResultDao.getSearchBookResults().map { books -> books.map { it.asExternalModel() } }
}

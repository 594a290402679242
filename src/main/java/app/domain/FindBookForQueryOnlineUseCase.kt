/*
 * Replaces the stored search results with the forms loaded online for a query and returns the new
 * list. Any failure caught by catchFailure is logged.
 */
package app.domain

import app.common.Outcome
import app.logging.Log
import app.network.BookFormSource
import app.repository.BookSearchRepository
import dev.miralia.books.data.model.book.Book
import kotlinx.coroutines.flow.first

class FindBookForQueryOnlineUseCase(
    private val onlineBookSource: BookFormSource,
    private val bookRepository: BookSearchRepository,
) {

    suspend operator fun invoke(query: String): Outcome<List<Book>> {
        val result = catchFailure {
            with(bookRepository) {
                // Clearing first keeps results from an earlier query out of the list read below.
                clearSearch()
                onlineBookSource.loadBookFormsByQuery(query).forEach { saveBookForm(it) }
                observeSearchResults().first()
            }
        }
        result.onFailure {
            Log.d(it, "Failed to search book for query: [$query].")
        }
        return result
    }
}

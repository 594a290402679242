/*
 * Narrows each upstream list of books to those whose split author names include the given author,
 * and emits the filtered list every time upstream emits.
 */
package app.domain

import app.util.authorNameKey
import app.util.splitAuthorNames
import dev.miralia.books.data.model.book.Book
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class BooksByAuthorFlow(
    private val upstream: Flow<List<Book>>,
    private val authorName: String,
) : Flow<List<Book>> {
    override suspend fun collect(collector: FlowCollector<List<Book>>) {
        upstream.collect { books ->
            val filteredBooks = books.filter { book ->
                val authorNames = book.author?.splitAuthorNames() ?: emptyList()
                // authorName is compared against authorNameKey results, so callers must pass a
                // key, not a display name; a null author becomes an empty list and never matches.
                authorNames.any { it.authorNameKey() == authorName }
            }
            collector.emit(filteredBooks)
        }
    }
}

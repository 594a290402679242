/*
 * Turns each list of books from the upstream flow into one list of distinct authors with counts.
 * Each book's author string is split into names, names are grouped under their authorNameKey, and
 * the grouped entries are sorted with AuthorNameComparator and emitted once per upstream list.
 */
package app.domain

import app.model.AuthorCount
import app.util.authorNameKey
import app.util.splitAuthorNames
import dev.miralia.books.data.model.book.Book
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class AllAuthorsFlow(
    private val upstream: Flow<List<Book>>,
) : Flow<List<AuthorCount>> {
    override suspend fun collect(collector: FlowCollector<List<AuthorCount>>) {
        upstream.collect { books ->
            val map = mutableMapOf<String, AuthorCount>()
            books.forEach { book ->
                book.author?.splitAuthorNames()?.forEach { authorOriginal ->
                    val key = authorOriginal.authorNameKey()
                    val authorCount = map[key]
                    // The first spelling seen for a key is kept; a later name with the same key,
                    // such as a second book by that author, only raises that entry's count by one.
                    if (authorCount == null) {
                        map[key] = AuthorCount(key, authorOriginal)
                    } else {
                        authorCount.count += 1
                    }
                }
            }
            val result = map.values
                .toList()
                .sortedWith(AuthorNameComparator())
            collector.emit(result)
        }
    }
}

/*
 * Adapts an (index, book) key selector to LazyColumn's index-only key parameter.
 */
package app.ui.rating

import dev.miralia.books.data.model.book.Book

internal fun IndexedKeyLambda(
    keySelector: (Int, Book) -> Any,
    items: List<Book>,
): (Int) -> Any = { index: Int -> keySelector(index, items[index]) }

/*
 * Shows books in a LazyColumn, with the key, content type and content lambdas all built from the
 * same list.
 */
package app.ui.rating

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.miralia.books.data.model.book.Book

@Composable
fun BookList(
    books: List<Book>,
    onBookClick: (bookId: Book.Id) -> Unit,
    modifier: Modifier = Modifier,
    animate: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Keys are book id values, so rows keep their identity when the list reorders, which placement
    // animation relies on.
    val keySelector = BookIdSelector()
    val contentType = ItemTypeLambda(books)
    val itemContent =
        BookItemContentLambda(
            books = books,
            allBooks = books,
            animate = animate,
            onBookClick = onBookClick,
        )

    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
    ) {
        items(
            count = books.size,
            key = IndexedKeyLambda(keySelector, books),
            contentType = contentType,
            itemContent = itemContent,
        )
    }
}

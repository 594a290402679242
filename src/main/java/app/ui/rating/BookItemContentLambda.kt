/*
 * Builds the per-index content lambda for LazyColumn: it looks up the book, picks an optional
 * placement-animation modifier and renders BookItem.
 */
package app.ui.rating

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import dev.miralia.books.data.model.book.Book

/**
 * isLast compares the index with allBooks and is passed as BookItem's animate flag, which hides
 * the divider. With 5 books, index 4 gets no divider.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun BookItemContentLambda(
    books: List<Book>,
    allBooks: List<Book>,
    animate: Boolean,
    onBookClick: (Book.Id) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
    val book = books[index]
    val isLast = index == allBooks.lastIndex
    val itemModifier =
        if (animate) {
            Modifier.animateItemPlacement(
                animationSpec = spring(
                    stiffness = 400f,
                    visibilityThreshold = IntOffset(1, 1),
                ),
            )
        } else {
            Modifier
        }
    BookItem(
        book = book,
        onBookClick = onBookClick,
        modifier = itemModifier,
        animate = isLast,
    )
}

/*
 * Holds the sort dialog's state: whether it is shown, the current sort key, and whether sorting by
 * rating is allowed.
 */
package app.books.ui

import androidx.compose.runtime.Immutable
import app.repository.SortBooksBy

@Immutable
data class SortingState(
    val sortDialogDisplayed: Boolean = false,
    val sortBooksBy: SortBooksBy = SortBooksBy.DATE_ADDED,
    val canSortByRating: Boolean = false,
)

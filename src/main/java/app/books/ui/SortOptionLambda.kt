/*
 * Binds a sort choice, its selected flag and a dismiss callback into a composable lambda that
 * renders one SortOptionItem row.
 */
package app.books.ui

import androidx.compose.runtime.Composable
import app.repository.SortBooksBy

private class SortOptionLambda(
    private val sortBooksBy: SortBooksBy,
    private val onDismissRequested: () -> Unit,
    private val selected: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SortOptionItem(
            sortBooksBy = sortBooksBy,
            selected = selected,
            onDismissRequested = onDismissRequested,
        )
    }
}

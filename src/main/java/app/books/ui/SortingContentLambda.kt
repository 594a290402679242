/*
 * Wraps SortingContent for a given BookListUiState as a reusable composable lambda object.
 */
package app.books.ui

import androidx.compose.runtime.Composable

private class SortingContentLambda(private val uiState: BookListUiState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SortingContent(uiState)
    }
}

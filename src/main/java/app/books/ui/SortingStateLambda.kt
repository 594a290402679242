/*
 * Captures a BookListUiState, a dismiss callback and a modifier, and renders SortingStateContent
 * with them whenever it is invoked as a composable lambda.
 */
package app.books.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class SortingStateLambda(
    private val uiState: BookListUiState,
    private val onDismissRequested: () -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SortingStateContent(uiState, onDismissRequested, modifier)
    }
}

/*
 * Holds four click callbacks and a modifier. When invoked as a composable, it passes them
 * unchanged to HomeActions.
 */
package app.books.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Re-invokes [HomeActions] with the captured arguments when its scope is recomposed.
 */
class HomeActionsContent(
    private val onScanClick: () -> Unit,
    private val onFindOnlineClick: () -> Unit,
    private val onAddManuallyClick: () -> Unit,
    private val onDismissClick: () -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, so reordering the class's properties cannot swap the
        // callbacks.
        HomeActions(
            onScanClick = onScanClick,
            onFindOnlineClick = onFindOnlineClick,
            onAddManuallyClick = onAddManuallyClick,
            onDismissClick = onDismissClick,
            modifier = modifier,
        )
    }
}

package app.books.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Re-invokes [HomeActions] with the captured arguments when its scope is recomposed.
 */
fun HomeActionsContent(
    onScanClick: () -> Unit,
    onFindOnlineClick: () -> Unit,
    onAddManuallyClick: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier,
): @Composable () -> Unit = {
    HomeActions(
        onScanClick = onScanClick,
        onFindOnlineClick = onFindOnlineClick,
        onAddManuallyClick = onAddManuallyClick,
        onDismissClick = onDismissClick,
        modifier = modifier,
    )
}

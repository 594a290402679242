/*
 * Supplies content for a top app bar row: one icon button that calls onNavigateUp and draws
 * HomeComposables.MoreVertIcon. The RowScope receiver limits calls to row-scoped slots.
 */
package app.books.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

private class TopAppBarContent(
    private val onNavigateUp: () -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        IconButton(
            onClick = onNavigateUp,
            content = HomeComposables.MoreVertIcon,
        )
    }
}

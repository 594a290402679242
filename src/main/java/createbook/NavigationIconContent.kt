/*
 * Builds an icon button that calls onNavigate when clicked and shows titleLabel as its content.
 */
package createbook

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

fun NavigationIconContent(
    onNavigate: () -> Unit,
): @Composable () -> Unit = {
    IconButton(onClick = { onNavigate() }, content = titleLabel)
}

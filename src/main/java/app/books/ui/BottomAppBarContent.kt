/*
 * Builds a row-scoped composable holding three icon buttons, each pairing one caller-supplied
 * click callback with a fixed icon from HomeComposables.
 */
package app.books.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The returned lambda runs in the caller's RowScope, so the buttons appear in the order they are
 * declared.
 */
fun BottomAppBarContent(
    firstAction: () -> Unit,
    secondAction: () -> Unit,
    thirdAction: () -> Unit,
): @Composable RowScope.() -> Unit = {
    IconButton(onClick = firstAction, content = HomeComposables.firstActionIcon)
    IconButton(onClick = secondAction, content = HomeComposables.secondActionIcon)
    IconButton(onClick = thirdAction, content = HomeComposables.thirdActionIcon)
}

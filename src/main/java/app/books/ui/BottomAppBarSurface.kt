/*
 * Wraps a plain callback into a composable that renders ActionButton with it.
 */
package app.books.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

fun BottomAppBarSurface(content: () -> Unit): @Composable () -> Unit = {
    ActionButton(content)
}

package app.books.ui

import androidx.compose.runtime.Composer

/**
 * Composable wrapper that passes the given content to ActionButton whenever it is not skipped.
 */
class BottomAppBarSurface(private val content: () -> Unit) :
    Function2<Composer, Int, Unit> {
    override operator fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            ActionButton(content, p1, 0)
        }
    }
}

package app.books.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer

/**
 * Bottom app bar row content with one icon button per action.
 */
class BottomAppBarContent(
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val thirdAction: () -> Unit,
) : Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int,
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // Buttons are emitted in row order, so reordering these calls reorders the icons on
            // screen. Each button takes its click handler from the matching action and its icon
            // from HomeComposables.
            IconButton(
                firstAction,
                null,
                false,
                null,
                null,
                HomeComposables.firstActionIcon,
                p2,
                196608,
                30
            )
            IconButton(
                secondAction,
                null,
                false,
                null,
                null,
                HomeComposables.secondActionIcon,
                p2,
                196608,
                30
            )
            IconButton(
                thirdAction,
                null,
                false,
                null,
                null,
                HomeComposables.thirdActionIcon,
                p2,
                196608,
                30
            )
        }
    }
}

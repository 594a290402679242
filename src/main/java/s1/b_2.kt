/**
 * Compose's composableLambda under its minified name: c makes the content lambda that a nav
 * destination draws from the destination's content.
 */
package s1

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.DestinationContent

object b_2 {
    /**
     * Returns a composable lambda that, within the animated content scope, draws the destination's
     * content for the back stack entry it receives.
     */
    fun c(
        key: Int,
        content: DestinationContent,
        tracked: Boolean,
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { content(it) }
}

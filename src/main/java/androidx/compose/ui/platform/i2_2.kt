/**
 * Static helpers under their minified name: E is Navigation Compose's NavGraphBuilder.composable
 * with its default-arguments mask, d0 is navArgument.
 */
package androidx.compose.ui.platform

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

object i2_2 {
    /**
     * mask is taken and ignored, so composable's own defaults fill every parameter not passed
     * here; null arguments become an empty list.
     */
    fun E(
        builder: NavGraphBuilder,
        route: String,
        arguments: List<NamedNavArgument>?,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
        mask: Int,
    ) = builder.composable(route, arguments ?: emptyList(), content = content)

    /**
     * Forwards to navArgument and returns its result unchanged.
     */
    fun d0(name: String, argumentBuilder: NavArgumentBuilder.() -> Unit) = navArgument(name, argumentBuilder)
}

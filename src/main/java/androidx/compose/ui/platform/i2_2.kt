/**
 * Static helpers under their minified name: E is Navigation Compose's NavGraphBuilder.composable
 * with its default-arguments mask, d0 is navArgument, e0 is navOptions {}, U is Lifecycle's
 * viewModelScope.
 */
package androidx.compose.ui.platform

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navOptions

object i2_2 {
    fun E(
        builder: NavGraphBuilder,
        route: String,
        arguments: List<NamedNavArgument>?,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
        mask: Int,
    ) = builder.composable(route, arguments ?: emptyList(), content = content)

    fun d0(name: String, argumentBuilder: NavArgumentBuilder.() -> Unit) = navArgument(name, argumentBuilder)

    fun e0(optionsBuilder: NavOptionsBuilder.() -> Unit) = navOptions(optionsBuilder)

    fun U(viewModel: ViewModel) = viewModel.viewModelScope
}

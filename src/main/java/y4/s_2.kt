/**
 * Navigation Compose's NavHost under its minified name.
 */
package y4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

object s_2 {
    @Composable
    fun a(navController: NavHostController, startDestination: String, modifier: Modifier, builder: NavGraphBuilder.() -> Unit) =
        NavHost(navController, startDestination, modifier, builder = builder)
}

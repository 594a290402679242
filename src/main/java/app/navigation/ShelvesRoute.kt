package app.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import org.koin.androidx.compose.koinViewModel
import shelves.ShelvesScreen
import shelves.ShelvesViewModel

/**
 * Renders the shelves destination by resolving ShelvesViewModel and drawing ShelvesScreen.
 */
internal class ShelvesRoute(val navController: x4.z_2) : DestinationContent {
    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Throws IllegalStateException when no view model store owner is present in the
        // composition.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Throws IllegalStateException unless Koin was started before this destination composes.
        // Back stack entry arguments take the place of the default extras when present.
        val viewModel = koinViewModel<ShelvesViewModel>(viewModelStoreOwner = viewModelStoreOwner)
        // ShelvesNavigation receives the same controller, so screen actions navigate within this
        // host.
        ShelvesScreen(viewModel, ShelvesNavigation(navController))
    }
}

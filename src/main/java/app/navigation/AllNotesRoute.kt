package app.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import notes.AllNotesScreen
import notes.AllNotesViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Renders the allNotes destination by resolving AllNotesViewModel and drawing AllNotesScreen.
 */
internal class AllNotesRoute(val navController: x4.z_2) : DestinationContent {
    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Throws IllegalStateException when no view model store owner is present in the
        // composition.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Throws IllegalStateException unless Koin was started before this destination composes.
        // Back stack entry arguments take the place of the default extras when present.
        val viewModel = koinViewModel<AllNotesViewModel>(viewModelStoreOwner = viewModelStoreOwner)
        // Selecting a note opens its book's detail screen, and NavigateUpRoute handles going up.
        AllNotesScreen(
            viewModel,
            BookIdActionHandler(navController),
            NavigateUpRoute(navController),
        )
    }
}

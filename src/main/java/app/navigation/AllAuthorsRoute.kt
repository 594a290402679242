package app.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import authors.AllAuthorsScreen
import authors.AllAuthorsViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Renders the allAuthors destination by resolving AllAuthorsViewModel and drawing
 * AllAuthorsScreen.
 */
internal class AllAuthorsRoute(val navController: x4.z_2) : DestinationContent {
    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Throws IllegalStateException when no view model store owner is present in the
        // composition.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Throws IllegalStateException unless Koin was started before this destination composes.
        // Back stack entry arguments take the place of the default extras when present.
        val viewModel = koinViewModel<AllAuthorsViewModel>(viewModelStoreOwner = viewModelStoreOwner)
        // Selecting an author opens that author's book list, and NavigateUpAction handles going
        // up.
        AllAuthorsScreen(viewModel, AuthorBookListRoute(navController), NavigateUpAction(navController))
    }
}

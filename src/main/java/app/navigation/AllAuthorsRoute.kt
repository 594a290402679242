package app.navigation

import authors.AllAuthorsScreen
import authors.AllAuthorsViewModel
import b1.x2_2

/**
 * Renders the allAuthors destination by resolving AllAuthorsViewModel and drawing
 * AllAuthorsScreen.
 */
internal class AllAuthorsRoute(val navController: x4.z_2) : (x4.h_2, k1.h_2, Int) -> Unit {
    override fun invoke(navBackStackEntry: x4.h_2, composer: k1.h_2, i: Int) {
        composer.f(-1072256281)
        // Throws IllegalStateException when no view model store owner is present in the
        // composition.
        val viewModelStoreOwner = checkNotNull(t4.a_2.a(composer)) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val defaultExtras = x2_2.k(viewModelStoreOwner, composer)
        // Throws IllegalStateException unless Koin was started before this destination composes.
        val koinApplication = checkNotNull(gc.r_2.y) { "KoinApplication has not been started" }
        val scope = (koinApplication.a as gf.a_2).b
        // Back stack entry arguments take the place of the default extras when present.
        val navExtras = (viewModelStoreOwner as? x4.h_2)?.c?.let { x2_2.A(it, viewModelStoreOwner) }
        val viewModel = gc.r_2.C0(
            AllAuthorsViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            navExtras ?: defaultExtras,
            null,
            scope,
            null,
        ) as AllAuthorsViewModel
        composer.F()
        // Selecting an author opens that author's book list, and NavigateUpAction handles going
        // up.
        AllAuthorsScreen(viewModel, AuthorBookListRoute(navController), NavigateUpAction(navController), composer, 8)
    }
}

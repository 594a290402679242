/*
 * Builds the app's navigation routes as strings, plus the argument and option builders the nav
 * graph uses with them. The route helpers call NavController.navigate directly. Optional values go
 * in as query parameters, and a missing book id becomes the new-book argument.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.shelf.Shelf

/** The book form's route argument when it creates a new book. */
internal const val NEW_BOOK_ID = "new"

internal fun navigateToBookDetail(navController: NavController, bookId: Book.Id) =
    navController.navigate("bookDetail/${bookId.value}")

/**
 * A null id opens the form for a new book, as bookForm/new.
 */
internal fun navigateToBookForm(navController: NavController, bookId: Book.Id?) =
    navController.navigate("bookForm/${bookId?.value ?: NEW_BOOK_ID}")

/**
 * The shelf parameter is added only when there is a shelf:
 * searchBarcode?isBulkScanOn=true&shelfIdArg=s1 with one, searchBarcode?isBulkScanOn=false
 * without.
 */
internal fun navigateToSearchBarcode(navController: NavController, shelfId: Shelf.Id?, isBulkScanOn: Boolean) =
    navController.navigate(
        "searchBarcode?isBulkScanOn=$isBulkScanOn" + (shelfId?.let { "&shelfIdArg=${it.value}" } ?: "")
    )

/** Sign-in starts a new back stack: nothing behind it belongs to the signed-out user. */
internal fun navigateToSignIn(navController: NavController) =
    navController.navigate("signIn") { popUpTo(0) { inclusive = true } }

internal fun navigateToSearch(navController: NavController) = navController.navigate("searchMyLibrary")

internal fun finishNavigation(navController: NavController) {
    navController.popBackStack()
}

/** Once someone is signed in, the book list starts a new back stack: no sign-in screen stays behind it. */
internal class BookListArgs : (NavOptionsBuilder) -> Unit {
    /**
     * popUpTo(0) with inclusive clears the whole back stack, as navigateToSignIn does.
     */
    override fun invoke(options: NavOptionsBuilder) = options.popUpTo(0) { inclusive = true }
}

internal object IsBulkScanOnArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        // With a default of false, a route without isBulkScanOn reads as not bulk.
        argument.type = NavType.BoolType
        argument.defaultValue = false
    }
}

internal object ShelfIdArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
        // Nullable with a null default, so a route without shelfIdArg yields no shelf.
        argument.nullable = true
        argument.defaultValue = null
    }
}

/** What AppNavHost draws for a route: each destination's entry class. */
interface DestinationContent {
    /**
     * Each destination draws from its back stack entry, which carries the route's arguments and
     * lifecycle.
     */
    @Composable
    operator fun invoke(entry: NavBackStackEntry)
}

/*
 * Declares the app's navigation graph: one composable hosts every screen under a route string, and
 * the same controller goes to each screen or route object, so they all act on one back stack.
 * Routes with braces take path arguments, and searchBarcode takes two query arguments, each paired
 * with its own builder.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.appinfo.AppInfoScreen
import app.books.ui.BookListScreen
import app.books.ui.SearchMyLibraryScreen
import app.signin.EmailSignInScreen
import app.signin.SignInRoute
import app.ui.bookdetail.BookDetailScreen
import authors.AuthorBookListScreen
import barcode.SearchBarcodeScreen
import createbook.BookFormScreen
import findbook.FindBookScreen
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.i2_2
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

/**
 * Without an explicit controller, rememberNavController() supplies one that is kept across
 * recompositions; startDestination should match one of the route strings registered below.
 */
@Composable
internal fun AppNavHost(
    modifier: Modifier = Modifier,
    startDestination: String,
    navController: x4.z_2 = rememberNavController(),
) {
    NavHost(navController, startDestination, modifier) {
        i2_2.E(this, "signIn", null, s1.b_2.c(1488898994, SignInRoute(navController), true), 6)
        i2_2.E(this, "emailSignIn", null, s1.b_2.c(929148457, EmailSignInScreen(navController), true), 6)
        i2_2.E(this, "bookList", null, s1.b_2.c(225285482, BookListScreen(navController), true), 6)
        i2_2.E(this, "searchMyLibrary", null, s1.b_2.c(-478577493, SearchMyLibraryScreen(navController), true), 6)
        // bookForm and bookDetail each take a bookId path segment, so callers must append one to
        // reach these screens.
        i2_2.E(this, "bookForm/{bookId}", null, s1.b_2.c(-1182440468, BookFormScreen(navController), true), 6)
        i2_2.E(this, "bookDetail/{bookId}", null, s1.b_2.c(-1886303443, BookDetailScreen(navController), true), 6)
        i2_2.E(this, "shelves", null, s1.b_2.c(1704800878, ShelvesRoute(navController), true), 6)
        i2_2.E(this, "allAuthors", null, s1.b_2.c(1000937903, AllAuthorsRoute(navController), true), 6)
        i2_2.E(this, "allNotes", null, s1.b_2.c(297074928, AllNotesRoute(navController), true), 6)
        // AuthorBookListRoute fills the authorNameIdArg placeholder with the encoded author key.
        i2_2.E(
            this,
            "authorBookList/{authorNameIdArg}",
            null,
            s1.b_2.c(-406788047, AuthorBookListScreen(navController), true),
            6
        )
        i2_2.E(this, "findBook", null, s1.b_2.c(-47603793, FindBookScreen(navController), true), 6)
        // Unlike the other entries, this one passes an argument list, built from one
        // name-and-builder pair per query placeholder, and 4 rather than 6 as its last value.
        i2_2.E(
            this,
            "searchBarcode?isBulkScanOn={isBulkScanOn}&shelfIdArg={shelfIdArg}",
            listOf(
                i2_2.d0("isBulkScanOn", IsBulkScanOnArgumentBuilder),
                i2_2.d0("shelfIdArg", ShelfIdArgumentBuilder)
            ),
            s1.b_2.c(-751466768, SearchBarcodeScreen(navController), true),
            4
        )
        i2_2.E(this, "appInfo", null, s1.b_2.c(-1455329743, AppInfoScreen(navController), true), 6)
    }
}

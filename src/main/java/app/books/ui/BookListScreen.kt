/*
 * Wires the book list destination. It takes BookListViewModel from Koin and collects its ui state
 * and sign-up state while the entry is at least started. It hands PreviewBooks a state whose
 * actions lead either to the view model or to navigation. A lifecycle observer on the back stack
 * entry calls onStart at every ON_START, and that is what starts the refresh.
 */
package app.books.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.AllAuthorsNavAction
import app.navigation.AppInfoRoute
import app.navigation.BookIdActionHandler
import app.navigation.CloseBookAction
import app.navigation.DestinationContent
import app.navigation.EmailSignInRoute
import app.navigation.FindBookRoute
import app.navigation.NavigateToBookForm
import app.navigation.SearchActionRoute
import app.navigation.ShelvesNavAction
import app.navigation.SignInAction
import org.koin.androidx.compose.koinViewModel

/**
 * The "bookList" destination; each start of it refreshes the library. An anonymous user is invited
 * to sign up.
 */
class BookListScreen(private val navController: NavHostController) : DestinationContent {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val viewModel = koinViewModel<BookListViewModel>()
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        val anonymousAuthState by viewModel.anonymousAuthState.collectAsStateWithLifecycle()
        DisposableEffect(entry) {
            // ON_START fires on the first start and again whenever the entry returns to the
            // foreground, for example on coming back from book detail, so the refresh runs each
            // time.
            val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_START) viewModel.onStart() }
            entry.lifecycle.addObserver(observer)
            // LifecycleObserverDisposer is the effect's result, so its dispose runs when the entry
            // changes or the screen leaves composition.
            LifecycleObserverDisposer(entry, observer)
        }
        // These are built once per view model, so the lambdas keep their identity across
        // recompositions. Sign-out signs out before it goes to sign-in. Sign-up clears the invite
        // before it opens e-mail sign-in, so the dialog is gone on return.
        val actions = remember(viewModel) {
            BookActions(
                onBookClick = BookIdActionHandler(navController),
                onSortClick = viewModel::showSortDialog,
                onSortSelected = viewModel::sortBooks,
                onSortDismiss = viewModel::hideSortDialog,
                onScanBarcode = NavigateToBookForm(navController),
                onFindOnline = FindBookRoute(navController),
                onAddManually = CloseBookAction(navController),
                onShelves = ShelvesNavAction(navController),
                onSearch = SearchActionRoute(navController),
                onAllAuthors = AllAuthorsNavAction(navController),
                onAllNotes = { navController.navigate("allNotes") },
                onAppInfo = AppInfoRoute(navController),
                onSignOut = { viewModel.signOut(); SignInAction(navController)() },
                onSignUp = { viewModel.dismissSignUp(); EmailSignInRoute(navController)() },
                onSignUpDismiss = viewModel::dismissSignUp,
            )
        }
        // The view model's state carries the default no-op actions; copy puts the real ones in
        // without touching the books, sorting or progress.
        PreviewBooks(state.copy(actions = actions), anonymousAuthState)
    }
}

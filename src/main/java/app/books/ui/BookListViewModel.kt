/*
 * Keeps the sort choice in one flow and turns it into the book list state. The chosen order
 * selects the repository's book flow, which is combined with the sorting and the migration
 * progress into uiState. onStart launches refresh in viewModelScope. The sort-dialog and sign-up
 * methods only update their flows, and the screen redraws from them.
 */
package app.books.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.BookLibraryRepository
import app.repository.SortBooksBy
import app.signin.SignInScreenState
import app.sync.SyncUseCase
import app.ui.WhileUiSubscribed
import com.google.firebase.auth.FirebaseAuth
import dev.miralia.books.data.model.MigrationProgress
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The library's books in the chosen order, the sorting, and the refresh: the old app's data
 * moved, then the library synced.
 */
class BookListViewModel(
    private val bookLibraryRepository: BookLibraryRepository,
    internal val migrationChecker: MigrationChecker,
    internal val refreshUseCase: SyncUseCase,
    private val auth: FirebaseAuth,
) : ViewModel() {
    /**
     * The migration sets this while it runs; otherwise it is null, which hides the progress bar.
     */
    internal val refreshState = MutableStateFlow<MigrationProgress?>(null)
    private val sorting = MutableStateFlow(SortingState())

    /**
     * Only a change of order resubscribes. Opening or closing the dialog changes sorting but not
     * sortBooksBy, so distinctUntilChanged drops it. flatMapLatest cancels the previous order's
     * flow when a new order arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val books = sorting.map { it.sortBooksBy }.distinctUntilChanged().flatMapLatest(bookLibraryRepository::observeBooks)

    /** Rating is offered as an order once a book has a rating. */
    val uiState: StateFlow<BookListUiState> = combine(books, sorting, refreshState) { books, sortBooks, progress ->
        BookListUiState(books, sortBooks = sortBooks.copy(canSortByRating = books.any { it.userRating != null }), progress = progress)
    }.stateIn(viewModelScope, WhileUiSubscribed, BookListUiState())

    /** The anonymous user, for the sign-up invite, until the invite is answered. */
    val anonymousAuthState = MutableStateFlow(auth.currentUser?.takeIf { it.isAnonymous }?.let { SignInScreenState(isSignedIn = true, emailVerified = it.isEmailVerified) })

    /**
     * Each call launches a new refresh coroutine; calls are not merged.
     */
    fun onStart() {
        viewModelScope.launch { refresh() }
    }

    fun showSortDialog() = sorting.update { it.copy(sortDialogDisplayed = true) }

    fun hideSortDialog() = sorting.update { it.copy(sortDialogDisplayed = false) }

    /**
     * Choosing an order also closes the dialog in the same update.
     */
    fun sortBooks(sortBooksBy: SortBooksBy) = sorting.update { it.copy(sortDialogDisplayed = false, sortBooksBy = sortBooksBy) }

    fun dismissSignUp() {
        // Once null, the invite stays hidden for this view model's life, because auth is read only
        // when the flow is created.
        anonymousAuthState.value = null
    }

    fun signOut() = auth.signOut()
}

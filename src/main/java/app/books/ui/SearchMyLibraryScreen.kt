/*
 * Searches the local library as the user types. The screen writes each edit to the view model's
 * query flow, and the view model combines it with the repository's books to filter them. Both a
 * new query and a change in the library update the list. A found book opens through the same
 * BookIdActionHandler as the book list.
 */
package app.books.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.appinfo.NavigateBackTopBar
import app.navigation.BookIdActionHandler
import app.navigation.DestinationContent
import app.navigation.NavigateUpAction
import app.repository.BookLibraryRepository
import app.ui.WhileUiSubscribed
import app.ui.rating.BookList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import org.koin.androidx.compose.koinViewModel
import org.miralia.bookdiary.R

/**
 * The library's books whose title or author holds the query.
 */
class SearchMyLibraryViewModel(repository: BookLibraryRepository) : ViewModel() {
    /**
     * The text field writes this directly; an empty query shows no results.
     */
    val query = MutableStateFlow("")

    /**
     * A blank query gives an empty list, not all books. The query is trimmed and matched
     * case-insensitively against title and author, and a null field never matches; " dune "
     * matches the title Dune Messiah. stateIn keeps the upstream only while the UI is subscribed.
     */
    val books = combine(repository.observeBooks(), query) { books, query ->
        if (query.isBlank()) emptyList() else books.filter { book ->
            listOf(book.title, book.author).any { it?.contains(query.trim(), ignoreCase = true) == true }
        }
    }.stateIn(viewModelScope, WhileUiSubscribed, emptyList())
}

/**
 * The "searchMyLibrary" destination: a query field over the found books, each opening its book.
 */
class SearchMyLibraryScreen(private val navController: NavHostController) : DestinationContent {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val viewModel = koinViewModel<SearchMyLibraryViewModel>()
        val query by viewModel.query.collectAsStateWithLifecycle()
        val books by viewModel.books.collectAsStateWithLifecycle()
        Scaffold(topBar = {
            NavigateBackTopBar(NavigateUpAction(navController)) {
                // The field shows the value read back from the flow, so the flow alone decides
                // what the field displays.
                TextField(query, { viewModel.query.value = it }, singleLine = true,
                    placeholder = { Text(stringResource(R.string.search_my_library_hint)) })
            }
        }) { padding -> BookList(books, BookIdActionHandler(navController), Modifier.padding(padding)) }
    }
}

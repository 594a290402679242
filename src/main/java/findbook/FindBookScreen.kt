/*
 * Shows a search field above a list of books found online, with a progress bar and an error line.
 * The destination class gets FindBookViewModel from Koin, collects its uiState and passes plain
 * values and callbacks to the stateless FindBookScreen composable, which keeps only the query text
 * itself. Search and add go to the ViewModel, while opening a book and going up go to navigation.
 */
package findbook

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.appinfo.NavigateBackTopBar
import app.navigation.BookDetailRoute
import app.navigation.DestinationContent
import app.navigation.NavigateUpAction
import dev.miralia.books.data.model.book.Book
import org.koin.androidx.compose.koinViewModel
import org.miralia.bookdiary.R

/**
 * The findBook destination: books found online for a query, each opening its detail screen.
 */
class FindBookScreen(private val navController: NavHostController) : DestinationContent {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // koinViewModel returns the same ViewModel across recompositions of this entry, so the
        // results outlive recomposition.
        val viewModel = koinViewModel<FindBookViewModel>()
        // collectAsStateWithLifecycle stops collecting while the screen is below STARTED and
        // recomposes on each new state.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Method references and navigation actions are passed in as callbacks, so the screen
        // function never sees the ViewModel.
        FindBookScreen(
            uiState, viewModel::search, BookDetailRoute(navController), viewModel::addToLibrary, NavigateUpAction(navController)
        )
    }
}

/**
 * A query is a title, an author or an ISBN; a found book can be opened or added to the library.
 */
@Composable
fun FindBookScreen(
    uiState: FindBookUiState,
    onSearch: (String) -> Unit,
    onBook: (Book.Id) -> Unit,
    onAddBook: (Book.Id) -> Unit,
    onUp: () -> Unit,
) {
    // rememberSaveable keeps the typed query through configuration changes. The query is not sent
    // anywhere until Search is pressed.
    var query by rememberSaveable { mutableStateOf("") }
    // The title reuses the home screen's find-online string.
    Scaffold(topBar = { NavigateBackTopBar(onUp) { Text(stringResource(R.string.home_btn_find_online)) } }) { padding ->
        LazyColumn(contentPadding = padding) {
            // The search row, the progress bar and the error text form one list item, so they
            // scroll away together with the results.
            item {
                // weight(1f) gives the field the remaining width and leaves the button at its
                // natural size.
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Typing only updates the local query; onSearch receives it, untrimmed, when
                    // the button is pressed.
                    OutlinedTextField(
                        value = query,
                        onValueChange = { query = it },
                        modifier = Modifier.weight(1f),
                        label = { Text(stringResource(R.string.find_book_label_query)) },
                        singleLine = true,
                    )
                    // Search is disabled for a blank query, such as three spaces, and while a
                    // search is running, so a second search can't start before the first one ends.
                    TextButton(onClick = { onSearch(query) }, enabled = query.isNotBlank() && !uiState.isSearching) {
                        Text(stringResource(R.string.find_book_btn_search))
                    }
                }
                // The progress bar shows only while isSearching is set in the ViewModel's state.
                if (uiState.isSearching) LinearProgressIndicator(Modifier.fillMaxWidth())
                // A failed search shows the shared failed-to-get-data message, and whatever books
                // uiState holds are still listed below it.
                if (uiState.searchFailed) Text(stringResource(R.string.error_failed_get_data), Modifier.padding(16.dp))
            }
            // Keying rows by book id lets Compose keep each row's state across updates; if two
            // books in one list share an id value, the list throws.
            items(uiState.books, key = { it.id.value }) { book ->
                ListItem(
                    headlineContent = { Text(book.title.orEmpty()) },
                    modifier = Modifier.clickable { onBook(book.id) },
                    supportingContent = { Text(book.author.orEmpty()) },
                    trailingContent = {
                        Button(onClick = { onAddBook(book.id) }, enabled = book.id !in uiState.addedBooks) {
                            // The Add button is disabled once the book's id is in addedBooks, so a
                            // book that has already been added can't be added again from here.
                            Text(stringResource(R.string.btn_add))
                        }
                    },
                )
            }
        }
    }
}

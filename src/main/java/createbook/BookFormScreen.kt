/*
 * Edits or creates a book through a form. BookFormViewModel reads the bookId route argument once,
 * loads the stored form when that argument names an existing book, and keeps the whole form in one
 * Compose state that every field edit replaces. BookFormScreen gets that ViewModel from Koin and
 * shows the fields and a confirm button. Each edit goes through update, and the button goes
 * through save, whose callback leaves the screen once the repository call returns.
 */
package createbook

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.DestinationContent
import app.navigation.FinishAction
import app.navigation.NEW_BOOK_ID
import app.navigation.NavigateUpAction
import app.repository.BookLibraryRepository
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookFormData
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The form of the route's bookId: a new book for NEW_BOOK_ID, else the stored book to edit.
 */
class BookFormViewModel(
    private val repository: BookLibraryRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing argument and NEW_BOOK_ID both give null, which means a new book; any other value
     * is wrapped as a Book.Id.
     */
    private val bookId = savedStateHandle.get<String>("bookId")?.takeIf { it != NEW_BOOK_ID }?.let(Book::Id)

    /**
     * Starts with an empty title, author and description and the defaults for the other fields.
     * modeUpdate is set here from bookId and is never changed afterwards.
     */
    var state by mutableStateOf(BookFormState(BookFormData("", "", ""), modeUpdate = bookId != null))
        private set

    init {
        if (bookId != null) {
            // When the stored form arrives it replaces the fields. If getBookForm gives null, the
            // empty form stays and the screen is still in update mode.
            viewModelScope.launch { repository.getBookForm(bookId)?.let { state = state.copy(data = it) } }
        }
    }

    /**
     * The caller passes a transform of the current data, so one lambda can change one field and
     * keep the rest.
     */
    fun update(change: BookFormData.() -> BookFormData) {
        state = state.copy(data = state.data.change())
    }

    fun save(onSaved: () -> Unit) {
        viewModelScope.launch {
            // Reads the data as it is when the coroutine runs. A null bookId inserts a new book;
            // otherwise the stored book is updated.
            if (bookId == null) repository.saveBookForm(state.data) else repository.updateBookForm(bookId, state.data)
            // Called only after the repository call returns without throwing. viewModelScope runs
            // on the main thread, so the callback may navigate.
            onSaved()
        }
    }
}

/**
 * The bookForm destination: saving ends the form.
 */
class BookFormScreen(private val navController: NavHostController) : DestinationContent {
    /**
     * TopAppBar is an experimental Material 3 API and needs this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // Koin binds the ViewModel to this back-stack entry, whose arguments fill its
        // SavedStateHandle.
        val viewModel = koinViewModel<BookFormViewModel>()
        // Reading state here makes the screen recompose after every edit and after the stored form
        // loads.
        val state = viewModel.state
        Scaffold(
            topBar = {
                TopAppBar(
                    title = TitleContent(state),
                    navigationIcon = NavigationIconContent(NavigateUpAction(navController)),
                )
            },
        ) { padding ->
            Column(modifier = Modifier.padding(padding)) {
                // The edit lambdas are passed by position, so their order decides which field each
                // one writes. weight(1f) lets the form take the space above the button.
                BookForm(
                    state,
                    { viewModel.update { copy(title = it) } },
                    { viewModel.update { copy(author = it) } },
                    { viewModel.update { copy(publisher = it) } },
                    { viewModel.update { copy(year = it) } },
                    { viewModel.update { copy(pages = it) } },
                    { viewModel.update { copy(isbn = it) } },
                    { viewModel.update { copy(description = it) } },
                    { viewModel.update { copy(rating = it) } },
                    modifier = Modifier.weight(1f),
                )
                // FinishAction is handed to save as its callback, so the screen is left only after
                // the save has finished.
                Button(
                    onClick = { viewModel.save(FinishAction(navController)) },
                    modifier = Modifier.align(Alignment.End).padding(16.dp),
                    content = ConfirmButtonTextContent(state),
                )
            }
        }
    }
}

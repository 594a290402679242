/*
 * Runs online book searches and adds chosen results to the library, publishing everything through
 * one state flow. search marks the state as searching, waits for the use case, then replaces the
 * whole state with the results or a failure flag. addToLibrary records a book's id only when the
 * move succeeds.
 */
package findbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.FindBookForQueryOnlineUseCase
import app.domain.MoveBookToLibraryUseCase
import common.AppResult
import dev.miralia.books.data.model.book.Book
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The state of the FindBookScreen: the last query's results, which of them were added to the
 * library, and whether a search runs or failed.
 */
data class FindBookUiState(
    val books: List<Book> = emptyList(),
    val addedBooks: Set<Book.Id> = emptySet(),
    val isSearching: Boolean = false,
    val searchFailed: Boolean = false,
)

class FindBookViewModel(
    private val findBookForQueryOnline: FindBookForQueryOnlineUseCase,
    private val moveBookToLibrary: MoveBookToLibraryUseCase,
) : ViewModel() {
    val uiState = MutableStateFlow(FindBookUiState())

    fun search(query: String) {
        viewModelScope.launch {
            uiState.update { it.copy(isSearching = true, searchFailed = false) }
            val result = findBookForQueryOnline(query)
            // Building a fresh state drops addedBooks, so after a new search no result shows as
            // added.
            uiState.value = result.fold({ FindBookUiState(searchFailed = true) }, { FindBookUiState(books = it) })
        }
    }

    fun addToLibrary(bookId: Book.Id) {
        viewModelScope.launch {
            if (moveBookToLibrary(bookId) is AppResult.Success) {
                uiState.update { it.copy(addedBooks = it.addedBooks + bookId) }
            }
        }
    }
}

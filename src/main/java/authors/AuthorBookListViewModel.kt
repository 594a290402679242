package authors

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.BooksByAuthorFlow
import app.domain.BooksForAuthorErrorLogger
import app.domain.onFailure
import app.domain.wrap
import app.repository.BookLibraryRepository
import app.ui.WhileUiSubscribed
import dev.miralia.books.data.model.book.Book
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import response.getOrDefault

/**
 * The library's books by one author, the authorNameKey that the route's authorNameIdArg holds.
 */
class AuthorBookListViewModel(repository: BookLibraryRepository, savedStateHandle: SavedStateHandle) : ViewModel() {
    val authorNameKey: String = checkNotNull(savedStateHandle["authorNameIdArg"])

    val books: StateFlow<List<Book>> = BooksByAuthorFlow(repository.observeBooks(), authorNameKey)
        .wrap()
        .onFailure(BooksForAuthorErrorLogger(authorNameKey))
        .map { it.getOrDefault(emptyList()) }
        .stateIn(viewModelScope, WhileUiSubscribed, emptyList())
}

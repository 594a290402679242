package authors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.AllAuthorsFlow
import app.domain.AuthorsLoadErrorLogger
import app.domain.onFailure
import app.domain.wrap
import app.model.AuthorCount
import app.repository.BookLibraryRepository
import app.ui.WhileUiSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import response.getOrDefault

/**
 * The library's authors with their book counts; a failed load is logged and shows no authors.
 */
class AllAuthorsViewModel(repository: BookLibraryRepository) : ViewModel() {
    val authors: StateFlow<List<AuthorCount>> = AllAuthorsFlow(repository.observeBooks())
        .wrap()
        .onFailure(AuthorsLoadErrorLogger)
        .map { it.getOrDefault(emptyList()) }
        .stateIn(viewModelScope, WhileUiSubscribed, emptyList())
}

/*
 * Shares the repository's stream of notes with their books as a StateFlow that starts empty.
 */
package notes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.AllNotesErrorLogger
import app.repository.NoteRepository
import app.ui.WhileUiSubscribed
import dev.miralia.books.data.model.note.NoteWithBookEntity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn

/**
 * Every note of the library, newest first, each with its book's title.
 */
class AllNotesViewModel(repository: NoteRepository) : ViewModel() {
    /**
     * catch logs the error and ends the stream, so after a failure the state keeps its last list.
     */
    val notes: StateFlow<List<NoteWithBookEntity>> = repository.observeNotesWithBook()
        .catch { AllNotesErrorLogger(it) }
        .stateIn(viewModelScope, WhileUiSubscribed, emptyList())
}

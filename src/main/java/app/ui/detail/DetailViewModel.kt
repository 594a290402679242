package app.ui.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.BookDetailErrorLogger
import app.domain.CreateNoteUseCase
import app.domain.DeleteBookFromLibraryUseCase
import app.domain.DeleteNoteUseCase
import app.domain.FindBookForIsbnOnlineUseCase
import app.domain.GetBookUseCase
import app.domain.LoadShelvesUseCase
import app.domain.MoveBookToLibraryUseCase
import app.domain.ToggleBookInShelfUseCase
import app.domain.UpdateNoteUseCase
import app.repository.BookLibraryRepository
import app.repository.BookRepository
import app.repository.NoteRepository
import app.repository.ReviewsRepositoryImpl
import app.repository.ShelvesRepository
import app.result.appResult
import app.ui.WhileUiSubscribed
import common.AppResult
import app.ui.bookdetail.ReviewUiState
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.note.NoteEntity
import dev.miralia.books.data.model.note.NoteFormData
import dev.miralia.books.data.model.shelf.ShelfForBook
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * The book detail of the route's bookId. DetailViewModelProvider hands in the constructor's
 * arguments; the repositories and use cases it doesn't hand in come from the app's graph.
 */
class DetailViewModel(
    private val findBookForIsbnOnlineUseCase: FindBookForIsbnOnlineUseCase,
    private val toggleBookInShelfUseCase: ToggleBookInShelfUseCase,
    private val getBookUseCase: GetBookUseCase,
    private val loadShelvesUseCase: LoadShelvesUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), KoinComponent {
    val bookId = Book.Id(checkNotNull(savedStateHandle.get<String>("bookId")))

    private val reviewsRepository: ReviewsRepositoryImpl by inject()
    private val shelvesRepository: ShelvesRepository by inject()
    private val noteRepository: NoteRepository by inject()
    private val deleteBookFromLibraryUseCase: DeleteBookFromLibraryUseCase by inject()
    private val moveBookToLibraryUseCase: MoveBookToLibraryUseCase by inject()
    private val createNoteUseCase: CreateNoteUseCase by inject()
    private val updateNoteUseCase: UpdateNoteUseCase by inject()
    private val deleteNoteUseCase: DeleteNoteUseCase by inject()
    private val isSearching = MutableStateFlow(false)

    val uiState: StateFlow<ReviewUiState> = combine(
        get<BookRepository>().observeBook(bookId),
        isSearching,
        reviewsRepository.getReviewsForBookFlow(bookId),
        reviewsRepository.getRatingForBookFlow(bookId),
        shelvesRepository.getShelvesForBookFlow(bookId),
    ) { book, isSearching, reviews, rating, shelves -> ReviewUiState(book, isSearching, reviews, rating, shelves) }
        .combine(noteRepository.observeNotes(bookId)) { state, notes -> state.copy(notes = notes) }
        .combine(get<BookLibraryRepository>().observeBookInShelf(bookId)) { state, shelved -> state.copy(isBookShelved = shelved) }
        .catch { BookDetailErrorLogger(it) }
        .stateIn(viewModelScope, WhileUiSubscribed, ReviewUiState())

    init {
        lookUpReviews()
    }

    /**
     * Looks the book's reviews and rating summary up online; what was stored stays when that fails.
     */
    fun lookUpReviews() {
        viewModelScope.launch {
            isSearching.value = true
            val book = getBookUseCase(bookId)
            if (book is AppResult.Success) {
                appResult { reviewsRepository.refreshReviews(book.value) }.logError(BookDetailErrorLogger)
            }
            isSearching.value = false
        }
    }

    fun toggleShelf(shelf: ShelfForBook, isChecked: Boolean) {
        viewModelScope.launch { toggleBookInShelfUseCase(bookId, shelf.id, isChecked) }
    }

    fun deleteFromLibrary(onDeleted: () -> Unit) {
        viewModelScope.launch { deleteBookFromLibraryUseCase(bookId).fold({}) { onDeleted() } }
    }

    fun addToLibrary() {
        viewModelScope.launch { moveBookToLibraryUseCase(bookId) }
    }

    /**
     * A note that is null is a new one.
     */
    fun saveNote(note: NoteEntity?, text: String) {
        viewModelScope.launch {
            if (note == null) {
                createNoteUseCase(bookId.value, NoteFormData(text, null, null))
            } else {
                updateNoteUseCase(note.id.value, NoteFormData(text, note.page, note.type))
            }
        }
    }

    fun deleteNote(note: NoteEntity) {
        viewModelScope.launch { deleteNoteUseCase(note.id.value, bookId) }
    }
}

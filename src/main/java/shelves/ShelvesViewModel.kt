/*
 * Keeps the shelves screen state and runs shelf create, rename and delete. The observed shelves
 * list is merged with the loading, selection and error flows into one uiState, so changing any
 * flow updates the screen. Each operation that fails writes a string resource id into errorResId,
 * and only clearError removes it. createShelf and updateShelf suspend, so the caller provides the
 * coroutine. deleteShelf launches its own coroutine in viewModelScope.
 */
package shelves

import androidx.lifecycle.ViewModel
import dev.miralia.books.data.model.shelf.Shelf
import app.domain.CreateShelfUseCase
import app.domain.LoadShelvesUseCase
import domain.ShelfPreferences
import app.domain.UpdateShelfUseCase
import org.miralia.bookdiary.R
import response.getOrDefault
import response.onEachFailure
import app.ui.WhileUiSubscribed
import app.repository.ShelvesRepository
import app.result.appResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ShelvesViewModel(
    private val createShelfUseCase: CreateShelfUseCase,
    private val updateShelfUseCase: UpdateShelfUseCase,
    private val preferences: ShelfPreferences,
    loadShelves: LoadShelvesUseCase,
    private val shelvesRepository: ShelvesRepository,
) : ViewModel() {

    private val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * A null value means no shelf is selected, so no shelf dialog is open.
     */
    private val selectedShelf: MutableStateFlow<Shelf?> = MutableStateFlow(null)
    /**
     * Holds the string resource id of the error to show, or null when there is none.
     */
    private val errorResId: MutableStateFlow<Int?> = MutableStateFlow(null)

    // Merges the loaded shelves with the screen flags into a single UI state
    val uiState: StateFlow<UiState> = gc.r_2.P0(
        gc.r_2.C(
            loadShelves.observeShelves().onEachFailure {
                // A failure on the shelves stream shows the load error without ending the merged
                // state.
                errorResId.value = R.string.error_failed_get_data
            },
            loading,
            selectedShelf,
            errorResId,
        ) { shelvesResponse, loading, selectedShelf, errorResId ->
            UiState(shelvesResponse.getOrDefault(emptyList()), loading, selectedShelf, errorResId)
        },
        viewModelScope,
        WhileUiSubscribed,
        UiState(),
    )

    init {
        nf.a_2.a.a("init{}")
    }

    override fun onCleared() {
        nf.a_2.a.a("onCleared()")
    }

    /**
     * Resets all three flags, not only the error, so dismissing an error also drops any selection.
     */
    fun clearError() {
        loading.value = false
        selectedShelf.value = null
        errorResId.value = null
    }

    // The selected shelf's dialog offers its rename and removal.
    fun selectShelf(shelf: Shelf?) {
        // Passing null deselects the current shelf.
        selectedShelf.value = shelf
    }

    suspend fun createShelf(title: String) {
        createShelfUseCase(title).onFailure {
            errorResId.value = R.string.shelves_failed_to_update_shelf
        }
    }

    fun deleteShelf(shelf: Shelf) {
        // The selection is cleared before the delete starts, so the dialog closes whether or not
        // the delete succeeds.
        selectedShelf.value = null
        viewModelScope.launch {
            // The coroutine belongs to viewModelScope, so it stops when the view model is cleared.
            appResult { shelvesRepository.deleteShelf(shelf.id) }.onFailure {
                errorResId.value = R.string.shelves_failed_to_update_shelf
            }
        }
    }

    suspend fun updateShelf(shelf: Shelf, title: String) {
        updateShelfUseCase(shelfId = shelf.id, name = title).onFailure {
            errorResId.value = R.string.shelves_failed_to_update_shelf
        }
    }
}

/**
 * The defaults describe an empty, idle screen with nothing selected and no error.
 */
data class UiState(
    val shelves: List<Shelf> = emptyList(),
    val loading: Boolean = false,
    val selectedShelf: Shelf? = null,
    val errorResId: Int? = null,
)

package shelves

import androidx.compose.ui.platform.i2_2
import androidx.lifecycle.ViewModel
import dev.miralia.books.data.model.shelf.Shelf
import app.domain.CreateShelfUseCase
import app.domain.LoadShelvesUseCase
import domain.ShelfPreferences
import app.domain.UpdateShelfUseCase
import org.miralia.bookdiary.R
import response.getOrDefault
import response.onEachFailure
import app.navigation.o1_2
import app.repository.ShelvesRepository
import app.result.appResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ud.j0_2
import ud.u0_2

/**
 * Screen flags live in three separate flows that are combined into uiState. loadShelves is used
 * only to build that state.
 */
internal class ShelvesViewModel(
    private val shelfDataSource: CreateShelfUseCase,
    private val shelfRepository: UpdateShelfUseCase,
    private val preferences: ShelfPreferences,
    loadShelves: LoadShelvesUseCase,
    private val shelvesRepository: ShelvesRepository,
) : ViewModel() {

    private val loading: u0_2<Boolean> = a2.f_2.d(false)
    private val selectedShelf: u0_2<Shelf?> = a2.f_2.d(null)
    private val errorResId: u0_2<Int?> = a2.f_2.d(null)

    // Merges the loaded shelves with the screen flags into a single UI state
    val uiState: j0_2<UiState> = gc.r_2.P0(
        gc.r_2.C(
            loadShelves.observeShelves().onEachFailure {
                // A failed shelves load sets this error id. getOrDefault below then falls back to
                // an empty list, so the screen still gets a state.
                errorResId.value = R.string.error_failed_get_data
            },
            loading,
            selectedShelf,
            errorResId,
        ) { shelvesResponse, loading, selectedShelf, errorResId ->
            UiState(shelvesResponse.getOrDefault(emptyList()), loading, selectedShelf, errorResId)
        },
        i2_2.U(this),
        o1_2.a,
        UiState(),
    )

    init {
        nf.a_2.a.a("init{}")
    }

    /**
     * The ViewModel framework calls onCleared when this model is discarded. Here it only passes a
     * fixed tag to nf.a_2.
     */
    override fun onCleared() {
        nf.a_2.a.a("onCleared()")
    }

    fun clearError() {
        loading.value = false
        selectedShelf.value = null
        errorResId.value = null
    }

    // The selected shelf's dialog offers its rename and removal.
    fun selectShelf(shelf: Shelf?) {
        selectedShelf.value = shelf
    }

    suspend fun createShelf(title: String) {
        shelfDataSource(title).onFailure {
            errorResId.value = R.string.shelves_failed_to_update_shelf
        }
    }

    fun deleteShelf(shelf: Shelf) {
        selectedShelf.value = null
        viewModelScope.launch {
            appResult { shelvesRepository.deleteShelf(shelf.id) }.onFailure {
                errorResId.value = R.string.shelves_failed_to_update_shelf
            }
        }
    }

    suspend fun updateShelf(shelf: Shelf, title: String) {
        // The update runs with the shelf's id and the new title. Only a failure changes a screen
        // flag.
        shelfRepository(shelfId = shelf.id, name = title).onFailure {
            errorResId.value = R.string.shelves_failed_to_update_shelf
        }
    }
}

data class UiState(
    val shelves: List<Shelf> = emptyList(),
    val loading: Boolean = false,
    val selectedShelf: Shelf? = null,
    val errorResId: Int? = null,
)

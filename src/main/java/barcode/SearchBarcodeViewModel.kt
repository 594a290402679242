package barcode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.FindBookForIsbnOnlineUseCase
import app.domain.ToggleBookInShelfUseCase
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.shelf.Shelf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.miralia.bookdiary.R

/**
 * Looks each scanned ISBN up once, in the library and then online. A found book is opened; in a bulk
 * scan it goes onto the shelf instead, and scanning goes on.
 */
internal class SearchBarcodeViewModel(
    private val findBookForIsbnOnline: FindBookForIsbnOnlineUseCase,
    private val toggleBookInShelf: ToggleBookInShelfUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val isBulkScanOn = savedStateHandle.get<Boolean>("isBulkScanOn") ?: false
    private val shelfId = savedStateHandle.get<String>("shelfIdArg")?.let { Shelf.Id(it) }

    // The camera reports an ISBN for every frame that shows it.
    private val scannedIsbns = mutableSetOf<String>()
    private val booksToOpen = Channel<Book.Id>(Channel.BUFFERED)
    val bookToOpen = booksToOpen.receiveAsFlow()
    val errorResId = MutableStateFlow<Int?>(null)

    fun onBarcodeFound(isbn: String) {
        viewModelScope.launch {
            if (!scannedIsbns.add(isbn)) return@launch
            val bookId = findBookForIsbnOnline(isbn).fold({ null }, { it })
            when {
                bookId == null -> errorResId.value = R.string.error_failed_get_data
                !isBulkScanOn -> booksToOpen.send(bookId)
                shelfId != null -> toggleBookInShelf(bookId, shelfId, true)
            }
        }
    }
}

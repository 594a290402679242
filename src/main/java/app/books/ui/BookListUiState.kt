/*
 * Holds the immutable state that the book list composables draw, and the bundle of callbacks that
 * goes with it. Every callback defaults to doing nothing. A state built by the view model or by a
 * preview can therefore be drawn before the screen adds the real actions with copy.
 */
package app.books.ui

import androidx.compose.runtime.Immutable
import app.repository.SortBooksBy
import dev.miralia.books.data.model.MigrationProgress
import dev.miralia.books.data.model.book.Book

/**
 * The book list: the library's books in the chosen order, the sorting, the migration's progress
 * while the old app's data moves, and what the screen's controls do.
 */
@Immutable
data class BookListUiState(
    val previewBooks: List<Book> = emptyList(),
    val actions: BookActions = BookActions(),
    val sortBooks: SortingState = SortingState(),
    val progress: MigrationProgress? = null,
)

/**
 * A second name for the same class, which PreviewBooks uses; it is not a separate type.
 */
typealias PreviewBooksState = BookListUiState

/**
 * What the book list's controls do; by default nothing.
 */
data class BookActions(
    val onBookClick: (Book.Id) -> Unit = {},
    val onSortClick: () -> Unit = NoOpAction,
    val onSortSelected: (SortBooksBy) -> Unit = {},
    val onSortDismiss: () -> Unit = NoOpAction,
    val onScanBarcode: () -> Unit = NoOpAction,
    val onFindOnline: () -> Unit = NoOpAction,
    val onAddManually: () -> Unit = NoOpAction,
    val onShelves: () -> Unit = NoOpAction,
    val onSearch: () -> Unit = NoOpAction,
    val onAllAuthors: () -> Unit = NoOpAction,
    val onAllNotes: () -> Unit = NoOpAction,
    val onAppInfo: () -> Unit = NoOpAction,
    val onSignOut: () -> Unit = NoOpAction,
    val onSignUp: () -> Unit = NoOpAction,
    val onSignUpDismiss: () -> Unit = NoOpAction,
)

/** The previews' sign-up, which goes nowhere. */
val SignUpAction: () -> Unit = NoOpAction

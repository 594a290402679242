package app.ui.bookdetail

import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.note.NoteEntity
import dev.miralia.books.data.model.review.Rating
import dev.miralia.books.data.model.review.Review
import dev.miralia.books.data.model.shelf.ShelfForBook

/**
 * The book detail: the book, its reviews and rating summary from the look-up (isSearching while it
 * runs), every shelf marked where the book is on it, its notes, and whether it is in the library.
 */
data class ReviewUiState(
    val book: Book? = null,
    val isSearching: Boolean = false,
    val reviews: List<Review> = emptyList(),
    val rating: Rating? = null,
    val shelves: List<ShelfForBook> = emptyList(),
    val notes: List<NoteEntity> = emptyList(),
    val isBookShelved: Boolean = false,
)

/*
 * Packs a book with its shelved flag, notes, shelves, optional rating, reviews and tags into one
 * BookDetail.
 */
package app.domain

import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.review.Rating

class BookDetailCombiner {
    /**
     * Arguments are copied field for field, with the parameter note passed as notes; the rating
     * may be null.
     */
    suspend operator fun invoke(
        book: Book,
        isBookShelved: Boolean,
        note: List<Note>,
        shelves: List<Shelf>,
        rating: Rating?,
        reviews: List<BookReview>,
        tags: List<Tag>,
    ): BookDetail = BookDetail(
        book = book,
        notes = note,
        rating = rating,
        shelves = shelves,
        reviews = reviews,
        tags = tags,
        isBookShelved = isBookShelved
    )
}

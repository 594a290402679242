/*
 * Groups what the book detail shows for one book, and gives the data layer's note, shelf and
 * review models domain names.
 */
package app.domain

import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.review.Rating

/**
 * The book detail, as BookDetailCombiner puts it together, and the names it gives its parts.
 */
data class BookDetail(
    val book: Book,
    val notes: List<Note>,
    val rating: Rating?,
    val shelves: List<Shelf>,
    val reviews: List<BookReview>,
    val tags: List<Tag>,
    val isBookShelved: Boolean,
)

typealias Note = dev.miralia.books.data.model.note.Note

typealias Shelf = dev.miralia.books.data.model.shelf.Shelf

typealias BookReview = dev.miralia.books.data.model.review.Review

/**
 * Tags are plain strings, so two tags are equal exactly when their text is.
 */
typealias Tag = String

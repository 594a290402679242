/*
 * Holds the shelf models the screens use: a shelf with its book count, and a shelf as seen from
 * one book.
 */
package dev.miralia.books.data.model.shelf

/**
 * A shelf with the number of books on it.
 */
data class Shelf(val id: Id, val title: String, val numberOfBooks: Int) {
    /**
     * Id wraps the shelf's key string as a type of its own.
     */
    @JvmInline
    value class Id(val value: String)
}

/**
 * A shelf in a book's shelf list, checked when the book is on it.
 */
data class ShelfForBook(val id: Shelf.Id, val title: String, val isBookAdded: Boolean)

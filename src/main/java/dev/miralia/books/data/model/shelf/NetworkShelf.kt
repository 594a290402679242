/*
 * Turns backend shelf records and book-shelf link records into stored rows. The nullable string
 * ids are wrapped in the Book.Id and Shelf.Id value classes along the way.
 */
package dev.miralia.books.data.model.shelf

import dev.miralia.books.data.model.book.Book

/**
 * A shelf as the sync backend stores it.
 */
data class NetworkShelf(
    val id: String? = null,
    val dateAdded: String? = null,
    val title: String? = null,
    val isDeleted: Boolean = false,
    val lastModifiedTimestamp: String? = null,
)

/**
 * A book-shelf link as the sync backend stores it.
 */
data class NetworkShelfWithBook(
    val bookId: String? = null,
    val shelfId: String? = null,
    val isDeleted: Boolean = false,
    val lastModifiedTimestamp: String? = null,
)

/**
 * A record missing its id, date or title gives null; what comes from the backend is not pending.
 */
fun NetworkShelf.asEntity(): ShelfEntity? {
    val id = id ?: return null
    val dateAdded = dateAdded ?: return null
    val title = title ?: return null
    /**
     * The false fills isPendingSync, which comes before isDeleted in the positional order.
     */
    return ShelfEntity(Shelf.Id(id), dateAdded, title, false, isDeleted, lastModifiedTimestamp)
}

/**
 * A link needs both its book id and its shelf id; if either is missing, the link is dropped and
 * null is returned.
 */
fun NetworkShelfWithBook.asEntity(): ShelfWithBookEntity? {
    val bookId = bookId ?: return null
    val shelfId = shelfId ?: return null
    // The positional order matters: bookId comes before shelfId, and false fills isPendingSync
    // before isDeleted.
    return ShelfWithBookEntity(Book.Id(bookId), Shelf.Id(shelfId), false, isDeleted, lastModifiedTimestamp)
}

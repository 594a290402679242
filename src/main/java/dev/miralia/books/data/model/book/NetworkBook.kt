/*
 * Maps a backend book record, in which every field may be absent, to a stored row.
 */
package dev.miralia.books.data.model.book

/**
 * A book as the sync backend stores it.
 */
data class NetworkBook(
    val id: String? = null,
    val dateAdded: String? = null,
    val title: String? = null,
    val author: String? = null,
    val description: String? = null,
    val subject: String? = null,
    val binding: String? = null,
    val isbn: String? = null,
    val publisher: String? = null,
    val yearPublished: Int? = null,
    val thumbnailLink: String? = null,
    val userRating: Int? = null,
    val pageCount: Int? = null,
    val isInLibrary: Boolean = false,
    val isDeleted: Boolean = false,
    val lastModifiedTimestamp: String? = null,
)

/**
 * A record without an id or date added cannot be stored and gives null. What comes from the
 * backend is in sync, so it is not pending.
 */
fun NetworkBook.asEntity(): BookEntity? {
    /**
     * Each Elvis return gives null for the whole record as soon as a required field is missing; id
     * is checked first.
     */
    val id = id ?: return null
    val dateAdded = dateAdded ?: return null
    /**
     * The arguments are positional. The false fills isPendingSync, between isInLibrary and
     * isDeleted, so reordering BookEntity's fields would put it in the wrong place.
     */
    return BookEntity(
        Book.Id(id), dateAdded, title, author, description, subject, binding, isbn, publisher,
        yearPublished, thumbnailLink, userRating, pageCount, isInLibrary, false, isDeleted,
        lastModifiedTimestamp,
    )
}

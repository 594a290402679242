/*
 * Turns a backend note into a notes row and drops records that lack a required field.
 */
package dev.miralia.books.data.model.note

import dev.miralia.books.data.model.book.Book

/**
 * A note as the sync backend stores it.
 */
data class NetworkNote(
    val id: String? = null,
    val bookId: String? = null,
    val dateAdded: String? = null,
    val text: String? = null,
    val page: Int? = null,
    val type: String? = null,
    val isDeleted: Boolean = false,
    val lastModifiedTimestamp: String? = null,
)

/**
 * A record missing its id, book, date or text gives null.
 */
fun NetworkNote.asEntity(): NoteEntity? {
    /**
     * page, type and lastModifiedTimestamp are passed through even when they are null.
     */
    val id = id ?: return null
    val bookId = bookId ?: return null
    val dateAdded = dateAdded ?: return null
    val text = text ?: return null
    /**
     * The false is isPendingSync, because a note that comes from the backend is already in sync.
     */
    return NoteEntity(Note.Id(id), Book.Id(bookId), dateAdded, text, page, type, false, isDeleted, lastModifiedTimestamp)
}

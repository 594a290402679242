package dev.miralia.books.data.model.note

import dev.miralia.books.data.model.book.Book

/**
 * A row of `notes`.
 */
data class NoteEntity(
    val id: Note.Id,
    val bookId: Book.Id,
    val dateAdded: String,
    val text: String,
    val page: Int?,
    val type: String?,
    val isPendingSync: Boolean,
    val isDeleted: Boolean,
    val lastModifiedTimestamp: String?,
)

/**
 * A note with the title of its book, for the list of all notes.
 */
data class NoteWithBookEntity(
    val id: Note.Id,
    val bookId: Book.Id,
    val dateAdded: String,
    val text: String,
    val page: Int?,
    val type: String?,
    val bookTitle: String?,
)

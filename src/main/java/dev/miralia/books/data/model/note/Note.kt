/*
 * Defines the note model, with a value-class id, and the note form's fields.
 */
package dev.miralia.books.data.model.note

/**
 * A note as the book detail shows it.
 */
data class Note(val id: Id) {
    /**
     * Id wraps the String key so that note ids can't be mixed with other ids.
     */
    @JvmInline
    value class Id(val value: String)
}

/**
 * The note form's fields.
 */
data class NoteFormData(val text: String, val page: Int?, val type: String?)

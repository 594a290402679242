package dev.miralia.books.data.model.book

/**
 * The book form's fields as typed; year and pages stay text until the book is saved. The rating is
 * the user's, from the form's stars.
 */
data class BookFormData(
    val title: String,
    val author: String,
    val description: String,
    val publisher: String = "",
    val year: String = "",
    val pages: String = "",
    val isbn: String = "",
    val rating: Int? = null,
)

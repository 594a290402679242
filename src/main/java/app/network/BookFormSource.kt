package app.network

import dev.miralia.books.data.model.book.BookFormData

interface BookFormSource {
    suspend fun loadBookForm(bookId: String): BookFormData

    suspend fun loadBookFormsByQuery(query: String): List<BookFormData>

    /**
     * Unlike loadBookForm, this result can be null.
     */
    suspend fun loadBookTitle(bookId: String): String?

    suspend fun updateBookForm(bookId: String, userId: String, shelfId: String?)
}

/*
 * Declares how to fetch book form data by id or search query, a book's title by id, and a
 * Goodreads book matched by ISBN, title and author.
 */
package app.network

import dev.miralia.books.data.model.book.BookFormData
import dev.miralia.books.data.model.goodreads.GoodreadsBook

interface BookFormSource {
    suspend fun loadBookForm(bookId: String): BookFormData?

    suspend fun loadBookFormsByQuery(query: String): List<BookFormData>

    /**
     * Like loadBookForm, this result can be null.
     */
    suspend fun loadBookTitle(bookId: String): String?

    suspend fun updateBookForm(isbn: String?, title: String?, author: String?): GoodreadsBook?
}

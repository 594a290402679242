/*
 * Fetches one book by id from BookRepository inside appResult, returning an AppResult and handing
 * any error with the id to nf.a_2.a.d.
 */
package app.domain

import app.repository.BookRepository
import app.result.AppResult
import app.result.appResult
import dev.miralia.books.data.model.book.Book

class GetBookUseCase(
    private val bookRepository: BookRepository,
) {
    suspend operator fun invoke(bookId: Book.Id): AppResult<Book> =
        appResult {
            bookRepository.getBook(bookId)
        }.logError { error -> nf.a_2.a.d(error, "Failed to get book for id:[${bookId}].") }
}

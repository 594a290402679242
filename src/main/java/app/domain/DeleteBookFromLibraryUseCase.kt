/*
 * Removes a book from the library through the repository and returns AppSuccess(Unit); for
 * HttpException and IOException it returns an error-logged AppError, and the result is then handed
 * to onFailure.
 */
package app.domain

import app.repository.BookRepository
import dev.miralia.books.data.model.book.Book
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class DeleteBookFromLibraryUseCase(
  private val repository: BookRepository
) {

  suspend operator fun invoke(bookId: Book.Id): AppResult<Unit> = try {
    repository.removeBook(bookId)
    AppSuccess(Unit)
  } catch (e: HttpException) {
    Timber.e(e, "Failed to get data: ${e.message}")
    AppError(e)
  } catch (e: IOException) {
    Timber.e(e, "Failed to get data: ${e.message}")
    AppError(e)
  }.onFailure(DeleteBookErrorHandler(bookId))

  /**
   * Built per call so the debug log line names the book whose removal failed.
   */
  class DeleteBookErrorHandler(private val bookId: Book.Id) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      Timber.d(error, "Failed to delete the book: [$bookId].")
    }
  }
}

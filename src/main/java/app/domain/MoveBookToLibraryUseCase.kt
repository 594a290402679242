/*
 * Adds a book to the library through the repository and returns AppSuccess(Unit), or AppError
 * after error-logging an HttpException or IOException; the result then goes to onFailure.
 */
package app.domain

import app.repository.BookLibraryRepository
import dev.miralia.books.data.model.book.Book
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class MoveBookToLibraryUseCase(
  private val repository: BookLibraryRepository
) {

  suspend operator fun invoke(bookId: Book.Id): AppResult<Unit> = try {
    repository.addBook(bookId)
    AppSuccess(Unit)
  } catch (e: HttpException) {
    Timber.e(e, "Failed to get data: ${e.message}")
    AppError(e)
  } catch (e: IOException) {
    Timber.e(e, "Failed to get data: ${e.message}")
    AppError(e)
  }.onFailure(MoveBookErrorHandler(bookId))

  /**
   * Captures the book id so the debug log names which book failed to be added.
   */
  class MoveBookErrorHandler(private val bookId: Book.Id) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      Timber.d(error, "Failed to add the book: [$bookId] to library.")
    }
  }
}

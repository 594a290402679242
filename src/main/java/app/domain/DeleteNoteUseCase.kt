/*
 * Deletes a note by its id and wraps the outcome in an AppResult; HTTP and IO failures are logged
 * at error level and returned as AppError.
 */
package app.domain

import app.repository.NoteRepository
import dev.miralia.books.data.model.book.Book
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class DeleteNoteUseCase(
  private val repository: NoteRepository
) {

  /**
   * bookId is not sent to the repository; it only feeds the failure handler's log message.
   */
  suspend operator fun invoke(noteId: String, bookId: Book.Id): AppResult<Unit> = try {
    repository.deleteNote(noteId)
    AppSuccess(Unit)
  } catch (e: HttpException) {
    Timber.e(e, "Failed to get data: ${e.message}")
    AppError(e)
  } catch (e: IOException) {
    Timber.e(e, "Failed to get data: ${e.message}")
    AppError(e)
  }.onFailure(DeleteNoteErrorHandler(bookId))

  class DeleteNoteErrorHandler(private val bookId: Book.Id) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      Timber.d(error, "Failed to delete the book: [$bookId].")
    }
  }
}

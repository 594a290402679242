/*
 * Runs note creation for a book and wraps it in an AppResult: AppSuccess(Unit) when the repository
 * call returns, or AppError when it throws HttpException or IOException.
 */
package app.domain

import app.repository.NoteRepository
import dev.miralia.books.data.model.note.NoteFormData
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class CreateNoteUseCase(
  private val repository: NoteRepository
) {

  suspend operator fun invoke(bookId: String, note: NoteFormData): AppResult<Unit> = try {
    repository.createNote(bookId, note)
    AppSuccess(Unit)
  } catch (e: HttpException) {
    Timber.e(e, "Failed to get data: ${e.message}")
    AppError(e)
  } catch (e: IOException) {
    Timber.e(e, "Failed to get data: ${e.message}")
    AppError(e)
  }.onFailure(CreateNoteErrorHandler)

  /**
   * Debug-logs the error it receives; it holds no state, so one object serves every call.
   */
  object CreateNoteErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      Timber.d(error, "Failed to add the shelf.")
    }
  }
}

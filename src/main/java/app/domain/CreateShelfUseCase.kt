/*
 * Creates a named shelf through the repository and reports the outcome as an AppResult, logging
 * and wrapping HttpException or IOException as AppError.
 */
package app.domain

import app.repository.ShelvesRepository
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class CreateShelfUseCase(
  private val repository: ShelvesRepository
) {

  /**
   * Other exception types are not caught and reach the caller unwrapped.
   */
  suspend operator fun invoke(name: String): AppResult<Unit> = try {
    repository.createShelf(name)
    AppSuccess(Unit)
  } catch (e: HttpException) {
    Timber.e(e, "Failed to get data: ${e.message}")
    AppError(e)
  } catch (e: IOException) {
    Timber.e(e, "Failed to get data: ${e.message}")
    AppError(e)
  }.onFailure(CreateShelfErrorHandler)

  object CreateShelfErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      Timber.d(error, "Failed to add the shelf.")
    }
  }
}

package common

/**
 * The result of a call that may fail: its value, or the error it threw. The files also name it
 * app.result.AppResult, app.common.Outcome and, in app.domain, AppResult, AppSuccess and AppError.
 */
sealed class AppResult<out T> {
    data class Success<out T>(val value: T) : AppResult<T>()

    data class Error(val error: Throwable) : AppResult<Nothing>()

    /**
     * Runs action on the error, if there is one, and hands this result on.
     */
    fun onFailure(action: (Throwable) -> Unit): AppResult<T> = also { if (it is Error) action(it.error) }

    fun onError(action: (Throwable) -> Unit): AppResult<T> = onFailure(action)

    fun logError(action: (Throwable) -> Unit): AppResult<T> = onFailure(action)

    fun <R> fold(onError: (Throwable) -> R, onSuccess: (T) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Error -> onError(error)
    }
}

/*
 * Aliases common.AppResult and wraps a block's outcome in it; rethrowing CancellationException
 * first stops coroutine cancellation from turning into an Error.
 */
package app.result

import kotlin.coroutines.cancellation.CancellationException

typealias AppResult<T> = common.AppResult<T>

/**
 * Runs block and wraps what it returns, or the exception it throws; cancellation passes through.
 */
inline fun <T> appResult(block: () -> T): AppResult<T> = try {
    common.AppResult.Success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    common.AppResult.Error(e)
}

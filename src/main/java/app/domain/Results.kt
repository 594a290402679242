/*
 * Gives the use cases names for common.AppResult and its two cases, plus adapters that turn plain
 * code and flows into results.
 */
package app.domain

import app.result.appResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import response.onEachFailure

/**
 * The result helpers under the names that the use cases give them; all are common.AppResult.
 */
typealias AppResult<T> = common.AppResult<T>

typealias AppSuccess<T> = common.AppResult.Success<T>

typealias AppError = common.AppResult.Error

inline fun <T> catchFailure(block: () -> T): AppResult<T> = appResult(block)

/**
 * Each value becomes a success; an exception upstream becomes one error, and the flow ends.
 */
fun <T> Flow<T>.wrap(): Flow<AppResult<T>> =
    map<T, AppResult<T>> { AppSuccess(it) }.catch { emit(AppError(it)) }

/**
 * Passes the flow to onEachFailure with the same action, keeping the element type.
 */
fun <T> Flow<AppResult<T>>.onFailure(action: (Throwable) -> Unit): Flow<AppResult<T>> = onEachFailure(action)

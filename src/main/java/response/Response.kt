/*
 * Two helpers over AppResult: one acts on each failure in a flow, the other falls back to a
 * default value.
 */
package response

import common.AppResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

fun <T> Flow<AppResult<T>>.onEachFailure(action: (Throwable) -> Unit): Flow<AppResult<T>> =
    onEach { it.onFailure(action) }

fun <T> AppResult<T>.getOrDefault(default: T): T = if (this is AppResult.Success) value else default

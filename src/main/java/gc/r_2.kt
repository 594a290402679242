/**
 * kotlinx.coroutines' flow operators under their minified names: P0 is stateIn, C is combine of four
 * flows.
 */
package gc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

object r_2 {
    /**
     * Passes every argument straight to stateIn, so the StateFlow holds initialValue until flow
     * emits and shares flow in scope as started allows.
     */
    fun <T> P0(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T) =
        flow.stateIn(scope, started, initialValue)

    /**
     * Emits transform's result whenever any of the four flows emits, once all four have emitted at
     * least once.
     */
    fun <T1, T2, T3, T4, R> C(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        transform: suspend (T1, T2, T3, T4) -> R,
    ) = combine(flow1, flow2, flow3, flow4, transform)
}

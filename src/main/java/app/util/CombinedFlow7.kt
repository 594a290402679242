/*
 * Seven-value form of the same pattern. The array must hold at least seven flows, or indexing the
 * combined values fails. Any flows beyond seven still gate emissions but their values are ignored.
 */
package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Emits transform of the latest values of seven flows.
class CombinedFlow7<R>(val flows: Array<Flow<*>>, val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> R) :
  Flow<R> {
  override suspend fun collect(collector: FlowCollector<R>) {
    combine(*flows) { typingOrder ->
      transform(typingOrder[0], typingOrder[1], typingOrder[2], typingOrder[3], typingOrder[4], typingOrder[5], typingOrder[6])
    }.collect(collector)
  }
}

/*
 * Eight-value form of the same pattern. Each time any flow emits, once all have emitted at least
 * once, the latest values of the first eight are passed to the transform and its result goes to
 * the collector.
 */
package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Emits transform of the latest values of eight flows.
class CombinedFlow8<R>(
  val flows: Array<Flow<*>>,
  val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> R
) : Flow < R > {
  override suspend fun collect(collector: FlowCollector < R > ) {
    combine(*flows) { newTypes ->
      transform(
        newTypes[0],
        newTypes[1],
        newTypes[2],
        newTypes[3],
        newTypes[4],
        newTypes[5],
        newTypes[6],
        newTypes[7]
      )
    }.collect(collector)
  }
}

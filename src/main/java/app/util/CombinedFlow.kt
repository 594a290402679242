/*
 * Combines an array of flows and passes the latest values of the first six to a transform. Nothing
 * is emitted until every flow has emitted at least once.
 */
package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Emits transform of the latest values of six flows.
class CombinedFlow<R>(
  val flows: Array<Flow<*>>,
  val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> R
) : Flow<R> {
  override suspend fun collect(collector: FlowCollector<R>) {
    combine(*flows) { values ->
      transform(values[0], values[1], values[2], values[3], values[4], values[5])
    }.collect(collector)
  }
}

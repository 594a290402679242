/*
 * Wraps a flow of shelf entities that carry book counts so that collecting it yields lists of
 * external shelf models, each emitted list mapped item by item through the wrapped collector.
 */
package app.repository

import dev.miralia.books.data.model.shelf.Shelf
import dev.miralia.books.data.model.shelf.ShelfWithBookCountEntity
import dev.miralia.books.data.model.shelf.asExternalModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShelvesFlow(private val upstream: Flow<List<ShelfWithBookCountEntity>>) : Flow<List<Shelf>> {
    override suspend fun collect(collector: FlowCollector<List<Shelf>>) = upstream.collect(ShelvesFlowCollector(collector))

    private class ShelvesFlowCollector(private val downstream: FlowCollector<List<Shelf>>) : FlowCollector<List<ShelfWithBookCountEntity>> {
        override suspend fun emit(value: List<ShelfWithBookCountEntity>) = downstream.emit(value.map { it.asExternalModel() })
    }
}

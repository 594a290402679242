package app.repository

import dev.miralia.books.data.model.review.Rating
import dev.miralia.books.data.model.review.RatingEntity
import dev.miralia.books.data.model.review.asExternalModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted entity to the external model. A null entity, meaning no rating is stored,
 * passes through as null.
 */
class RatingFlow(private val upstream: Flow<RatingEntity?>) : Flow<Rating?> {
	/**
	 * Each collect subscribes to the upstream flow on its own.
	 */
	override suspend fun collect(collector: FlowCollector<Rating?>) = upstream.collect(RatingFlowCollector(collector))

	private class RatingFlowCollector(private val downstream: FlowCollector<Rating?>) : FlowCollector<RatingEntity?> {
		override suspend fun emit(value: RatingEntity?) = downstream.emit(value?.asExternalModel())
	}
}


//Extension function to map a flow of rating entities to a flow of external rating models
fun Flow<RatingEntity?>.toRating(): RatingFlow {
	return RatingFlow(this)
}

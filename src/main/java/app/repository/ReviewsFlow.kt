/*
 * Adapts a flow of stored review entity lists into a flow of external review lists: collecting
 * wraps the caller's collector so each emitted list is mapped item by item before being passed on.
 */
package app.repository

import dev.miralia.books.data.model.review.Review
import dev.miralia.books.data.model.review.ReviewEntity
import dev.miralia.books.data.model.review.asExternalModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewsFlow(private val upstream: Flow<List<ReviewEntity>>) : Flow<List<Review>> {
	override suspend fun collect(collector: FlowCollector<List<Review>>) = upstream.collect(ReviewsFlowCollector(collector))

	private class ReviewsFlowCollector(private val downstream: FlowCollector<List<Review>>) : FlowCollector<List<ReviewEntity>> {
		// An empty upstream list is passed on as an empty list, not skipped.
		override suspend fun emit(value: List<ReviewEntity>) = downstream.emit(value.map { it.asExternalModel() })
	}
}


//Extension function to map a flow of review entities to a flow of external review models
fun Flow<List<ReviewEntity>>.toReviews(): ReviewsFlow {
	return ReviewsFlow(this)
}

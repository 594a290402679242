/*
 * Holds a Modifier, the ReviewUiState and a review click handler, then passes them by name to
 * ReviewsContent when invoked during composition.
 */
package app.ui.bookdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import dev.miralia.books.data.model.review.Review

class ReviewsSectionLambda(
	private val modifier: Modifier,
	private val state: ReviewUiState,
	private val onReviewClick: (Review) -> Unit
) {
	@Composable
	operator fun invoke() {
		ReviewsContent(
			uiState = state, onReviewClick = onReviewClick, modifier = modifier
		)
	}
}

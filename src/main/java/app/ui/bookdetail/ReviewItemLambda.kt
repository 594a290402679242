package app.ui.bookdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import dev.miralia.books.data.model.review.Review

class ReviewItemLambda(
	private val review: Review,
	private val modifier: Modifier
) {
	@Composable
	operator fun invoke() {
		// Calls UserAvatar with the captured review and modifier.
		UserAvatar(review, modifier)
	}
}

package app.ui.bookdetail

import androidx.compose.ui.d_2
import dev.miralia.books.data.model.review.Review
import k1.h_2
import kotlin.jvm.internal.Lambda

class ReviewsSectionLambda(
	private val changedBits: Int,
	private val extraFlags: Int,
	private val modifier: d_2,
	private val state: ReviewUiState,
	private val onReviewClick: (Review) -> Unit
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
	override fun invoke(composer: h_2, ignored: Int) {
		// Re-invokes the composable with the forced "changed" bit set.
		ReviewsContent(
			modifier, state, onReviewClick,
			composer, androidx.compose.ui.platform.i2_2.t0(changedBits or 1), extraFlags
		)
	}
}

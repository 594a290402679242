package app.ui.bookdetail

import androidx.compose.ui.d_2
import dev.miralia.books.data.model.review.Review
import k1.h_2
import kotlin.jvm.internal.Lambda

class ReviewItemLambda(
	private val review: Review,
	private val modifier: d_2,
	private val changedBits: Int,
	private val extraFlags: Int
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
	override fun invoke(composer: h_2, ignored: Int) {
		// Calls UserAvatar with the captured review and modifier; changedBits 0 is passed as 1,
		// and extraFlags is passed unchanged.
		UserAvatar(review, modifier, composer, androidx.compose.ui.platform.i2_2.t0(changedBits or 1), extraFlags)
	}
}

package app.ui.bookdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.miralia.books.data.model.review.Review
import kotlin.jvm.internal.Lambda

fun ReviewItemLambda(
	review: Review,
	modifier: Modifier
): @Composable () -> Unit = {
	// Calls UserAvatar with the captured review and modifier.
	UserAvatar(review, modifier)
}

package app.ui.bookdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.miralia.books.data.model.review.Review
import kotlin.jvm.internal.Lambda

fun ReviewsSectionLambda(
	modifier: Modifier,
	state: ReviewUiState,
	onReviewClick: (Review) -> Unit
): @Composable () -> Unit = {
	ReviewsContent(uiState = state, onReviewClick = onReviewClick, modifier = modifier)
}

/*
 * Renders the review data held in ReviewUiState without keeping any state of its own.
 * ReviewsContent shows one of three states: a spinner while searching, a message when no reviews
 * exist, or a lazy list. That list starts with an average-rating card when one is available. Each
 * review becomes a clickable ReviewCard built from UserAvatar, the user name and RatingStars. A
 * tap hands the Review back through onReviewClick, and everything is reread from uiState on each
 * recomposition.
 */
package app.ui.bookdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import dev.miralia.books.data.model.review.Review
import org.miralia.bookdiary.R

@Composable
fun ReviewsContent(
    uiState: ReviewUiState,
    onReviewClick: (Review) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // Searching is checked first, so the spinner replaces the list even when reviews from an
        // earlier result are already present.
        if (uiState.isSearching) {
            Column(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = stringResource(R.string.detail_reviews_searching))
                Spacer(modifier = Modifier.height(16.dp))
                CircularProgressIndicator()
            }
        } else if (uiState.reviews.isEmpty()) {
            // This branch runs only when not searching and the list is empty, so any average
            // rating is not shown here either.
            Text(
                text = stringResource(R.string.detail_no_reviews_were_found),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .align(Alignment.Center),
                style = MaterialTheme.typography.bodyLarge,
            )
        } else {
            // contentPadding pads the scrolled content rather than the viewport, so the 24dp top
            // and 88dp bottom gaps scroll away with the items.
            LazyColumn(
                contentPadding = PaddingValues(top = 24.dp, bottom = 88.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The summary item is added only when an average exists, which keeps the list from
                // holding an empty first item.
                if (uiState.rating?.averageRating != null) {
                    item {
                        RatingSummary(
                            uiState = uiState,
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .fillMaxWidth(),
                        )
                    }
                }
                // The review id is the item key, so keys are unique within the list, because
                // Compose rejects duplicate keys. Keys also let a card keep its state when reviews
                // are reordered.
                items(items = uiState.reviews, key = { it.id.value }) {
                    ReviewCard(
                        review = it,
                        onReviewClick = onReviewClick,
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth(),
                    )
                }
            }
        }
    }
}

@Composable
fun RatingSummary(
    uiState: ReviewUiState,
    modifier: Modifier = Modifier,
) {
    // Copying into a local lets the null check below smart-cast rating to non-null inside the
    // branch; the check is repeated so the composable draws nothing when called directly without
    // an average.
    val rating = uiState.rating
    if (rating?.averageRating != null) {
        ElevatedCard(
            modifier = modifier,
        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The average is shown with plain toString, with no rounding or formatting applied
                // here.
                Text(
                    text = rating.averageRating.toString(),
                    style = MaterialTheme.typography.displayLarge,
                )
            }
        }
    }
}

@Composable
fun RatingStars(
    review: Review,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(R.string.detail_label_rated))
        Row(
            modifier = Modifier.padding(horizontal = 4.dp),
        ) {
            // A missing rating counts as 0, leaving all five stars outlined; for a rating of 3,
            // indices 0 to 2 get the primary color and 3 to 4 the outline color, and values of 5
            // or more fill every star.
            val rating = review.rating ?: 0
            repeat(5) { index ->
                val color =
                    when {
                        index < rating -> MaterialTheme.colorScheme.primary
                        else -> MaterialTheme.colorScheme.outline
                    }

                // A null content description marks each star as decorative for accessibility
                // services, so the stars are not announced individually.
                Icon(
                    imageVector = Icons.Default.Star,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = color,
                )
            }
        }
    }
}

@Composable
fun ReviewCard(
    review: Review,
    onReviewClick: (Review) -> Unit,
    modifier: Modifier = Modifier,
) {
    ElevatedCard(
        modifier = modifier,
    ) {
        // clickable comes before padding, so the whole card area, padding included, responds to
        // taps.
        Column(
            modifier = Modifier
                .clickable { onReviewClick(review) }
                .padding(16.dp)
                .fillMaxWidth(),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                UserAvatar(
                    review = review,
                    modifier = Modifier.size(64.dp),
                )
                Column(
                    modifier = Modifier.padding(start = 8.dp),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null user name shows as an empty string, and the name is kept to a
                        // single line.
                        Text(
                            text = review.userName.orEmpty(),
                            maxLines = 1,
                        )
                        RatingStars(review = review)
                    }
                }
            }

            // The fixed 120dp height gives every card the same size: longer text is cut off with
            // an ellipsis, and shorter text leaves blank space below it.
            Text(
                text = review.text,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(120.dp),
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
fun UserAvatar(
    review: Review,
    modifier: Modifier = Modifier,
) {
    // The surface-colored circle behind the image stays visible wherever the image draws nothing,
    // for example while it loads.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surface),
    ) {
        // Modifier order matters: after the circular clip, the 4dp surface-colored border is drawn
        // around the edge, and the following 4dp padding insets the image inside that ring; Crop
        // fills the circle without distortion.
        AsyncImage(
            model = review.userImageLink,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .border(
                    4.dp,
                    MaterialTheme.colorScheme.surface,
                    CircleShape,
                )
                .padding(4.dp),
            contentScale = ContentScale.Crop,
        )
    }
}

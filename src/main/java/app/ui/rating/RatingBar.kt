/*
 * Draws a five-star rating in Compose, once as a labelled, optionally clickable bar and once as a
 * bare indicator. Both hand the rating to FiveRatingPlacement, which works out for each position
 * whether its star is selected, and both draw each star with RatingStar, which tints it by that
 * flag.
 */
package app.ui.rating

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.miralia.bookdiary.R

@Composable
fun RatingBar(
    rating: Int?,
    modifier: Modifier = Modifier,
    onIndexClick: ((Int) -> Unit)? = null
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.detail_label_your_rating),
            style = MaterialTheme.typography.labelLarge
        )
        // The click handler is remembered per callback and star index, so a new IndexClickAction
        // is built only when one of them changes.
        FiveRatingPlacement(rating = rating) { index, selected ->
            val clickHandler = remember(onIndexClick, index) {
                IndexClickAction(onIndexClick, index)
            }
            // Clicking is enabled only when onIndexClick is non-null, so without a callback the
            // stars only display the rating. Clipping comes before clickable so the touch feedback
            // follows the large shape.
            RatingStar(
                modifier = Modifier.size(54.dp)
                    .clip(MaterialTheme.shapes.large)
                    .clickable(
                        enabled = onIndexClick != null,
                        onClick = clickHandler
                    ),
                selected = selected
            )
        }
    }
}

// Places five stars in a row; a star is selected when its index is within the rating.
@Composable
fun FiveRatingPlacement(rating: Int?, content :@Composable (RowScope.(index: Int, selected: Boolean)->Unit)) {
    // Indices run 1 to 5, so a rating of 3 selects stars 1–3 and leaves 4 and 5 unselected. A null
    // or zero rating selects none, and any value of 5 or more selects all.
    Row {
        (1..5).forEach { index ->
            content(index, rating?.let { it >= index }?: false)
        }
    }
}

@Composable
fun RatingBarIndicator(rating: Int?, modifier: Modifier = Modifier) {
    // The caller's modifier goes on each star rather than on the row.
    FiveRatingPlacement(rating = rating) { _, selected ->
        RatingStar(modifier = modifier, selected = selected)
    }
}

@Composable
fun RatingStar(modifier: Modifier = Modifier, selected: Boolean = false) {
    Icon(
        Icons.Default.Star,
        contentDescription = null,
        modifier = modifier, tint = if (selected) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurface
        }
    )
}

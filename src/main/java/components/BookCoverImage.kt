package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * A book's cover, loaded from its link; nothing shows while there is none.
 */
@Composable
fun BookCoverImage(modifier: Modifier, url: String?) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}

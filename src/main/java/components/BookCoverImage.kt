package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * A book's cover, loaded from its link; nothing shows while there is none. The book detail shows it
 * whole, the book list's thumbnail fills its box.
 */
@Composable
fun BookCoverImage(modifier: Modifier, url: String?, contentScale: ContentScale = ContentScale.Fit) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
    )
}

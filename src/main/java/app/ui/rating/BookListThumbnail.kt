package app.ui.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * A book's cover in the list, loaded from its link; nothing shows without one.
 */
@Composable
fun BookListThumbnail(url: String?, modifier: Modifier) =
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)

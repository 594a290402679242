/*
 * Returns a composable lambda that shows the shelf's title as plain text.
 */
package shelves

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dev.miralia.books.data.model.shelf.Shelf

fun ShelfTitleContent(
    shelf: Shelf,
): @Composable () -> Unit = {
    Text(text = shelf.title)
}

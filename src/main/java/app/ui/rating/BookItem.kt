/*
 * Draws one clickable book row: a cropped cover, then a text column with title, author and, for
 * rated books, a rating bar, followed by an indented divider. Clicks report only the book's id,
 * not the whole book.
 */
package app.ui.rating

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import components.BookCoverImage
import dev.miralia.books.data.model.book.Book

@Composable
fun BookItem(
    book: Book,
    onBookClick: (bookId: Book.Id) -> Unit,
    modifier: Modifier = Modifier,
    animate: Boolean = false,
) {
    // The click handler sits on the outer column, so tapping the divider area also calls
    // onBookClick.
    Column(modifier = modifier.clickable { onBookClick(book.id) }) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BookCoverImage(
                url = book.thumbnailLinkSecurityFix,
                modifier = Modifier.width(64.dp).height(90.dp),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(24.dp))
            // Weight 1 gives the text whatever width is left after the 64 dp cover and 24 dp
            // spacer, so long titles ellipsize instead of widening the row.
            Column(modifier = Modifier.weight(1.0f)) {
                // A null title shows as empty text; anything past two lines ends in an ellipsis.
                Text(
                    text = book.title ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Text(text = book.author ?: "", style = MaterialTheme.typography.bodyMedium)
                // The spacer and rating bar are added only for rated books, so unrated rows are
                // shorter.
                if (book.userRating != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    RatingBarIndicator(book.userRating, Modifier.height(16.dp))
                }
            }
        }
        // The divider is left out for the last item of the list
        if (!animate) {
            // Starting 100 dp in, the divider begins past the 24 dp padding and 64 dp cover, not
            // at the row edge.
            HorizontalDivider(Modifier.padding(start = 100.dp), thickness = 1.dp,)
        }
    }
}

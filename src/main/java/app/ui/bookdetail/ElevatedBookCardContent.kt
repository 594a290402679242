/*
 * Builds a ColumnScope composable for a book detail card, with the cover image beside a column of
 * detail rows. Both sides read from the book in the given ReviewUiState. Each detail reaches
 * DetailLabelRow as a nullable string paired with a string resource id.
 */
package app.ui.bookdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.BookCoverImage
import kotlin.jvm.internal.Lambda
import org.miralia.bookdiary.R

fun ElevatedBookCardContent(
	state: ReviewUiState
): @Composable ColumnScope.() -> Unit = {
	Row {
		// The cover box and the detail column both take weight 1f, so they split the width left
		// after the 24dp spacer equally. The cover's height is capped at 270dp.
		Box(modifier = Modifier.weight(1f)) {
			BookCoverImage(
				Modifier.fillMaxWidth().heightIn(max = 270.dp),
				state.book?.thumbnailLinkSecurityFix,
			)
		}
		Spacer(modifier = Modifier.width(24.dp))
		Column(
			modifier = Modifier.weight(1f).padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
			verticalArrangement = Arrangement.spacedBy(8.dp),
		) {
			// When state.book is null, every value passed below becomes null. Numeric fields are
			// turned into strings with toString before they are shown.
			val book = state.book
			val numberFormattedOrNull = book?.pageCount?.toString()
			DetailLabelRow(
				numberFormattedOrNull,
				R.string.detail_label_page_count,
			)
			DetailLabelRow(book?.publisher, R.string.detail_label_publisher)
			val numberFormattedOrNull1 = book?.yearPublished?.toString()
			DetailLabelRow(
				numberFormattedOrNull1,
				R.string.detail_label_year_published,
			)
			DetailLabelRow(book?.isbn, R.string.detail_label_year_isbn)
			DetailLabelRow(
				book?.dateAddedFormatted,
				R.string.detail_label_year_added_on,
			)
		}
	}
}

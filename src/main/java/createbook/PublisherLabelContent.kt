/*
 * Composable lambda that shows the publisher field's label text, read from a string resource.
 */
package createbook

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

val PublisherLabelContent = @Composable {
    Text(text = stringResource(org.miralia.bookdiary.R.string.create_book_label_publisher))
}

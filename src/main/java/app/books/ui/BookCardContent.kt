/*
 * Renders a centred card body: an info icon above a title line and a subtitle line, stacked in a
 * full-width column padded by 16dp. The class holds only the two strings, and drawing happens when
 * the instance is invoked from a column's content block.
 */
package app.books.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class BookCardContent(
    private val title: String,
    private val subtitle: String,
) {
    /**
     * As an operator extension on ColumnScope, an instance can only be invoked from inside another
     * Column's content; the body builds its own inner Column and does not use the outer receiver.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With contentDescription set to null, accessibility services skip the icon, so the
            // title and subtitle text carry the card's meaning.
            Icon(
                imageVector = Icons.Rounded.Info,
                contentDescription = null,
                modifier = Modifier.size(48.dp).align(Alignment.CenterHorizontally),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Both text styles come from the current MaterialTheme, so title and subtitle sizes
            // follow the theme that wraps this content.
            Text(
                text = title,
                modifier = Modifier.padding(top = 0.dp),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 0.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

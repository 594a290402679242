package authors

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.appinfo.NavigateBackTopBar
import org.miralia.bookdiary.R

/**
 * Every author of the library with the number of their books; onAuthor gets the author's
 * authorNameKey.
 */
@Composable
fun AllAuthorsScreen(viewModel: AllAuthorsViewModel, onAuthor: (String) -> Unit, onUp: () -> Unit) {
    val authors by viewModel.authors.collectAsStateWithLifecycle()
    Scaffold(topBar = { NavigateBackTopBar(onUp) { Text(stringResource(R.string.authors_screen_title)) } }) { padding ->
        LazyColumn(contentPadding = padding) {
            items(authors, key = { it.key }) { author ->
                ListItem(
                    headlineContent = { Text(author.name) },
                    modifier = Modifier.clickable { onAuthor(author.key) },
                    trailingContent = {
                        Text(pluralStringResource(R.plurals.shelves_label_books_count, author.count, author.count))
                    },
                )
            }
        }
    }
}

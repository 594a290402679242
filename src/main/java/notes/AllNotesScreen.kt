/*
 * Shows all notes in a scaffold with a back bar, collecting the view model's list as Compose state
 * so that each new emission recomposes the list. Each note is a clickable list item with its text
 * over its book's title, and a click passes the note's book id to onNote.
 */
package notes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.appinfo.NavigateBackTopBar
import dev.miralia.books.data.model.book.Book
import org.miralia.bookdiary.R

/**
 * All notes, each under its book's title; a note opens its book.
 */
@Composable
fun AllNotesScreen(
    viewModel: AllNotesViewModel,
    onNote: (Book.Id) -> Unit,
    onUp: () -> Unit,
) {
    val notes by viewModel.notes.collectAsState()
    Scaffold(
        topBar = { NavigateBackTopBar(onUp) { Text(stringResource(R.string.notes_screen_title)) } },
    ) { padding ->
        LazyColumn(modifier = Modifier.padding(padding)) {
            // Keyed by the note id's value so rows keep their identity when the list changes; a
            // missing book title shows as empty text.
            items(items = notes, key = { it.id.value }) { note ->
                ListItem(
                    headlineContent = { Text(note.text) },
                    supportingContent = { Text(note.bookTitle.orEmpty()) },
                    modifier = Modifier.clickable { onNote(note.bookId) },
                )
                HorizontalDivider()
            }
        }
    }
}

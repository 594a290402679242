package app.ui.bookdetail

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.miralia.books.data.model.note.NoteEntity
import org.miralia.bookdiary.R

@Composable
fun DetailLabelRow(
    text: String?,
    @StringRes label: Int,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(label), style = MaterialTheme.typography.labelLarge)
        Text(text = text.orEmpty(), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The book's actions: a book in the library can be deleted from it, any other added to it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ActionsPanel(
    state: ReviewUiState,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onAddToLibrary: () -> Unit,
    onNotes: () -> Unit,
    onLookUpReviews: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FlowRow(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = onEdit) { Text(stringResource(R.string.detail_btn_edit)) }
        if (state.isBookShelved) {
            OutlinedButton(onClick = onDelete) { Text(stringResource(R.string.detail_btn_delete)) }
        } else {
            OutlinedButton(onClick = onAddToLibrary) { Text(stringResource(R.string.detail_btn_add_to_library)) }
        }
        OutlinedButton(onClick = onNotes) { Text(stringResource(R.string.detail_btn_notes)) }
        OutlinedButton(onClick = onLookUpReviews, enabled = !state.isSearching) {
            Text(stringResource(R.string.detail_btn_look_up_reviews))
        }
    }
}

/**
 * The book's notes: tapping one puts it in the field to be changed; the field's text is added as a
 * new note otherwise.
 */
@Composable
fun NotesDialog(
    notes: List<NoteEntity>,
    onSave: (NoteEntity?, String) -> Unit,
    onDelete: (NoteEntity) -> Unit,
    onDismiss: () -> Unit,
) {
    var editing by remember { mutableStateOf<NoteEntity?>(null) }
    var text by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.detail_btn_notes)) },
        text = {
            Column {
                LazyColumn(modifier = Modifier.heightIn(max = 240.dp)) {
                    items(items = notes, key = { it.id.value }) { note ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = note.text,
                                modifier = Modifier
                                    .weight(1f)
                                    .clickable { editing = note; text = note.text }
                                    .padding(vertical = 8.dp),
                            )
                            IconButton(onClick = { onDelete(note) }) {
                                Icon(Icons.Default.Delete, stringResource(R.string.notes_btn_delete))
                            }
                        }
                    }
                }
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    label = { Text(stringResource(R.string.notes_label_note)) },
                )
            }
        },
        confirmButton = {
            TextButton(onClick = { onSave(editing, text); editing = null; text = "" }, enabled = text.isNotBlank()) {
                Text(stringResource(if (editing == null) R.string.btn_add else R.string.btn_update))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.notes_btn_close)) } },
    )
}

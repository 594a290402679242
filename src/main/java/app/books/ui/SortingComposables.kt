/*
 * Builds the sort dialog and the row used for each sort choice. SortDialog opens a Material 3
 * basic alert dialog whose surface hosts SortDialogContent, and dismissal requests go to
 * onDismissRequested. SortOptionItem maps each SortBooksBy case to a string resource label and
 * makes the whole 56dp row selectable with radio-button semantics, so the RadioButton inside it
 * takes no clicks of its own.
 */
package app.books.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.repository.SortBooksBy
import org.miralia.bookdiary.R

/**
 * The opt-in is required because BasicAlertDialog is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortDialog(
    uiState: BookListUiState,
    onSortSelected: (SortBooksBy) -> Unit,
    onDismissRequested: () -> Unit,
) {
    // A back press or a tap outside the dialog calls onDismissRequested, since the dialog has no
    // buttons of its own.
    BasicAlertDialog(onDismissRequest = onDismissRequested) {
        // The surface wraps its content in both directions, and the large shape and default tonal
        // elevation give it the standard alert dialog look.
        Surface(
            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
            shape = MaterialTheme.shapes.large,
            tonalElevation = AlertDialogDefaults.TonalElevation,
        ) {
            SortDialogContent(uiState, onSortSelected)
        }
    }
}

@Composable
internal fun SortOptionItem(
    sortBooksBy: SortBooksBy,
    selected: Boolean,
    onDismissRequested: () -> Unit,
) {
    // Because this when is an expression with no else branch, it must cover every SortBooksBy
    // case, so a new case needs a label here before the code compiles.
    val label =
        when (sortBooksBy) {
            SortBooksBy.DATE_ADDED -> R.string.sort_books_by_label_date
            SortBooksBy.TITLE -> R.string.sort_books_by_label_title
            SortBooksBy.AUTHOR -> R.string.sort_books_by_label_author
            SortBooksBy.RATING -> R.string.sort_books_by_label_rating
        }
            .let { stringResource(it) }

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .selectable(
                    selected = selected,
                    onClick = { onDismissRequested() },
                    role = Role.RadioButton,
                )
                .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Setting onClick to null leaves the button non-interactive, so taps reach only the row's
        // selectable modifier and are not handled twice.
        RadioButton(
            selected = selected,
            onClick = null,
        )
        Text(
            text = label,
            modifier = Modifier.padding(start = 16.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

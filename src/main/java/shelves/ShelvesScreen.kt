/*
 * Draws the shelves list from the view model's state and drives three dialogs from it. A local
 * flag opens the create dialog, the state's selected shelf opens the manage dialog, and the
 * state's error resource opens an alert. Actions go back to the view model, and the suspending
 * ones run in a coroutine scope tied to this screen's composition. ShelfDialog keeps the typed
 * title in its own state and hands it to the buttons each caller supplies, so create and edit
 * share one dialog.
 */
package shelves

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.ShelvesNavigation
import kotlinx.coroutines.launch
import org.miralia.bookdiary.R

/**
 * The shelves with their book counts. A shelf's manage button opens its dialog (rename, remove), its
 * barcode button starts a bulk scan into it; New shelf opens the dialog that creates one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ShelvesScreen(viewModel: ShelvesViewModel, navigation: ShelvesNavigation) {
    // Collection pauses while the screen's lifecycle is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This scope is cancelled when the screen leaves composition, which also cancels an unfinished
    // create or update.
    val scope = rememberCoroutineScope()
    // Plain remember is used here, so an open create dialog closes after a configuration change.
    var creating by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = ShelvesScreenContentHolder.titleContent,
                navigationIcon = {
                    IconButton(onClick = navigation.navigateUp, content = ShelvesScreenContentHolder.navigateBackIconContent)
                },
            )
        },
        bottomBar = {
            BottomAppBar(
                actions = ShelvesScreenContentHolder.bottomBarContent,
                floatingActionButton = {
                    ExtendedFloatingActionButton(
                        text = ShelvesScreenContentHolder.newShelfButtonContent,
                        icon = ShelvesScreenContentHolder.addIconContent,
                        onClick = { creating = true },
                    )
                },
            )
        },
    ) { padding ->
        LazyColumn(contentPadding = padding) {
            // Keyed by the shelf id's value so that rows keep their identity as shelves come and
            // go.
            items(uiState.shelves, key = { it.id.value }) { shelf ->
                ListItem(
                    headlineContent = ShelfTitleContent(shelf),
                    supportingContent = BooksCountContent(shelf),
                    trailingContent = {
                        Row {
                            IconButton(onClick = { navigation.scanIntoShelf(shelf.id) }) {
                                Icon(painterResource(R.drawable.ic_barcode), stringResource(R.string.home_btn_scan_barcode))
                            }
                            // Only the selected shelf's row is expanded; with no selection, no row
                            // is.
                            val expanded = shelf.id == uiState.selectedShelf?.id
                            // ManageShelvesButtonContent returns composable content, and the
                            // trailing call draws it here in the row.
                            ManageShelvesButtonContent(ShelfSelectAction(viewModel::selectShelf, shelf), expanded)()
                        }
                    },
                )
            }
        }
    }
    if (creating) {
        // The dialog starts with an empty title. Add closes it first and then creates the shelf,
        // so the dialog disappears before creation finishes.
        ShelfDialog("", onDismiss = { creating = false }) { title ->
            TextButton(onClick = { creating = false; scope.launch { viewModel.createShelf(title) } }) {
                Text(stringResource(R.string.btn_add))
            }
        }
    }
    // The manage dialog shows while a shelf is selected, seeded with that shelf's title, and goes
    // away when the selection is cleared.
    uiState.selectedShelf?.let { shelf ->
        ShelfDialog(shelf.title, onDismiss = viewModel::clearError) { title ->
            TextButton(onClick = ShelfConfirmAction(viewModel::deleteShelf, shelf), content = ShelfDialogButtonsHolder.removeButtonContent)
            // Edit clears the selection, which closes the dialog, and then renames the shelf to
            // the typed title.
            TextButton(
                onClick = { viewModel.selectShelf(null); scope.launch { viewModel.updateShelf(shelf, title) } },
                content = ShelfDialogButtonsHolder.editButtonContent,
            )
        }
    }
    // Shown whenever the state holds an error resource, apart from the dialogs; both dismissing
    // and Cancel call clearError.
    uiState.errorResId?.let { errorResId ->
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            confirmButton = { TextButton(onClick = viewModel::clearError, content = CancelButtonHolder.cancelButtonContent) },
            text = { Text(stringResource(errorResId)) },
        )
    }
}

/**
 * A dialog with the shelf's title to edit, its buttons (given the title as typed) and Cancel.
 */
@Composable
private fun ShelfDialog(title: String, onDismiss: () -> Unit, buttons: @Composable (String) -> Unit) {
    // remember has no key, so the text starts from title only once, and a later title does not
    // replace what has been typed.
    var text by remember { mutableStateOf(title) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { buttons(text) },
        dismissButton = { TextButton(onClick = onDismiss, content = CancelButtonHolder.cancelButtonContent) },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }, singleLine = true) },
    )
}

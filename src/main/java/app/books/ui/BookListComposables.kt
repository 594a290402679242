/*
 * Draws the book list screen from a BookListUiState. PreviewBooks builds the scaffold with the
 * overflow menu, bottom bar and add menu, then hands the body to SortingStateContent.
 * SortingStateContent shows the migration bar, then either the books or the empty card, and the
 * sort dialog. Every click goes to the BookActions carried in the state, so the only state these
 * composables keep is whether the two menus are open. appendContentPoint and AnnotatedTextPart
 * build the bold-titled points of an annotated text.
 */
package app.books.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.repository.SortBooksBy
import app.signin.SignInScreenState
import app.ui.rating.BookList
import dev.miralia.books.data.model.MigrationProgress
import org.miralia.bookdiary.R

/**
 * The book list: the books in their order (or the empty-library card), the migration's progress,
 * the sort dialog, the overflow menu, the bottom bar and the add menu; the sign-up invite while
 * anonymousAuthState, when given, is of a signed-in user whose e-mail is not verified (an
 * anonymous user's never is).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreviewBooks(state: PreviewBooksState, anonymousAuthState: SignInScreenState?) {
    val actions = state.actions
    // rememberSaveable keeps an open menu open across configuration changes such as rotation.
    var menuShown by rememberSaveable { mutableStateOf(false) }
    var addMenuShown by rememberSaveable { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(stringResource(R.string.app_name)) }, actions = {
                IconButton(onClick = { menuShown = true }, content = HomeComposables.MoreVertIcon)
                DropdownMenu(expanded = menuShown, onDismissRequest = { menuShown = false }) {
                    // Each item closes the menu before it runs its action, so the menu is not left
                    // open when the action navigates away.
                    listOf(
                        R.string.home_menu_all_authors to actions.onAllAuthors,
                        R.string.home_menu_all_notes to actions.onAllNotes,
                        R.string.home_menu_app_info to actions.onAppInfo,
                        R.string.home_menu_sign_out to actions.onSignOut,
                    ).forEach { (label, action) ->
                        DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = { menuShown = false; action() })
                    }
                }
            })
        },
        bottomBar = {
            BottomAppBar(
                actions = BottomAppBarContent(actions.onShelves, actions.onSearch, actions.onSortClick),
                floatingActionButton = {
                    Box {
                        // BottomAppBarSurface is given the click lambda, and the result is invoked
                        // at once; the click only opens the add menu.
                        BottomAppBarSurface { addMenuShown = true }()
                        // HomeActions always composes its menu as expanded, so the add menu is
                        // shown by composing it and hidden by not composing it; the Box anchors it
                        // to the button.
                        if (addMenuShown) {
                            // Each option first closes the menu and then runs its action, so the
                            // menu is already gone when the action navigates.
                            HomeActions(
                                onScanClick = { addMenuShown = false; actions.onScanBarcode() },
                                onFindOnlineClick = { addMenuShown = false; actions.onFindOnline() },
                                onAddManuallyClick = { addMenuShown = false; actions.onAddManually() },
                                onDismissClick = { addMenuShown = false },
                            )
                        }
                    }
                },
            )
        },
    ) { padding -> SortingStateContent(state, actions.onSortDismiss, Modifier.padding(padding)) }
    // This is drawn after the Scaffold, so the dialog sits over the screen. Once dismissSignUp
    // sets the state to null, the dialog disappears on the next composition.
    anonymousAuthState?.takeIf { it.isSignedIn && !it.emailVerified }?.let {
        MigrationDialog(it, actions.onSignUpDismiss, actions.onSignUp)
    }
}

/**
 * The content for the state: the migration's progress, the books in their order or the empty
 * library card, and the sort dialog while it is shown.
 */
@Composable
fun SortingStateContent(uiState: BookListUiState, onDismissRequested: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier) {
        // progress is null outside a migration, so the bar shows only while one runs.
        uiState.progress?.let { MigrationProgressContent(it) }
        // The state starts with an empty list, so the no-books card also shows until the first
        // books arrive.
        if (uiState.previewBooks.isEmpty()) {
            ElevatedCard(Modifier.padding(16.dp), content = HomeComposables.NoBooksCard)
        } else {
            BookList(uiState.previewBooks, uiState.actions.onBookClick)
        }
    }
    // The dialog is composed outside the Column. It gets the selection and dismissal callbacks
    // apart from the state.
    if (uiState.sortBooks.sortDialogDisplayed) SortDialog(uiState, uiState.actions.onSortSelected, onDismissRequested)
}

/**
 * The same content, with the dismissal taken from the state's own actions.
 */
@Composable
fun SortingContent(uiState: BookListUiState) = SortingStateContent(uiState, uiState.actions.onSortDismiss)

/**
 * One option per order, the current one selected; rating only once a book is rated.
 */
@Composable
fun SortDialogContent(uiState: BookListUiState, onSortSelected: (SortBooksBy) -> Unit) {
    Column(Modifier.padding(vertical = 8.dp).selectableGroup()) {
        // Entries keep the enum's declaration order. RATING is filtered out while canSortByRating
        // is false; for example, with three books and none rated, every order except RATING is
        // offered.
        SortBooksBy.entries.filter { it != SortBooksBy.RATING || uiState.sortBooks.canSortByRating }.forEach {
            // Picking an option only reports it; BookListViewModel.sortBooks also closes the
            // dialog in the same update.
            SortOptionItem(it, selected = it == uiState.sortBooks.sortBooksBy, onDismissRequested = { onSortSelected(it) })
        }
    }
}

@Composable
fun HomeActions(
    onScanClick: () -> Unit,
    onFindOnlineClick: () -> Unit,
    onAddManuallyClick: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // expanded is fixed to true: the caller hides the menu by no longer composing it, which
    // onDismissClick brings about.
    DropdownMenu(expanded = true, onDismissRequest = onDismissClick, modifier = modifier) {
        DropdownMenuItem(HomeComposables.ScanBarcodeText, onScanClick, leadingIcon = HomeComposables.ScanBarcodeIcon)
        DropdownMenuItem(HomeComposables.FindOnlineText, onFindOnlineClick, leadingIcon = HomeComposables.FallbackIcon)
        DropdownMenuItem(HomeComposables.AddManuallyText, onAddManuallyClick, leadingIcon = HomeComposables.CreateIcon)
    }
}

/**
 * content is the click handler, not the button's content.
 */
@Composable
fun ActionButton(content: () -> Unit) =
    ExtendedFloatingActionButton(text = HomeComposables.AddText, icon = HomeComposables.HomeIcon, onClick = content)

/**
 * A point of the empty library card: its title in bold on a line, then its text.
 */
@Composable
fun AnnotatedString.Builder.appendContentPoint(@StringRes pointTitle: Int, @StringRes pointContentText: Int) {
    // start is the builder's length before the title, so the bold span covers exactly the title's
    // characters.
    val start = length
    append(stringResource(pointTitle))
    // The style is added before the line break is appended, so the newline and the text after it
    // stay plain.
    AnnotatedTextPart(this, start, length)
    append("\n")
    append(stringResource(pointContentText))
    // The trailing line break separates this point from the next one appended to the same builder.
    append("\n")
}

@Composable
fun AnnotatedTextPart(builder: AnnotatedString.Builder, start: Int, end: Int) =
    builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)

@Composable
fun MigrationProgressContent(progress: MigrationProgress) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // The resource is formatted with current and then total, so the third book of 40 passes 3
        // and 40.
        Text(stringResource(R.string.home_migration_progress, progress.current, progress.total))
        // The bar's fill is current over total, read when the bar draws; 3 of 40 fills 0.075 of
        // it.
        LinearProgressIndicator(progress = { progress.current.toFloat() / progress.total }, Modifier.fillMaxWidth())
    }
}

/**
 * The invite to an anonymous user to sign up, so that the library is kept with an account.
 */
@Composable
fun MigrationDialog(state: SignInScreenState, onClose: () -> Unit, register: () -> Unit) {
    // Tapping outside the dialog and pressing the dismiss button both call onClose.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { TextButton(onClick = register, content = HomeComposables.SignUpButtonText) },
        dismissButton = { TextButton(onClick = onClose, content = HomeComposables.DismissButtonText) },
        text = { Text(stringResource(R.string.upgrade_anonymous_text)) },
    )
}

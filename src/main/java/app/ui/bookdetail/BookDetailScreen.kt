/*
 * Builds the book detail screen from DetailViewModel's uiState. The selected tab and whether the
 * notes dialog is open survive configuration changes through rememberSaveable. Every action goes
 * either to the view model or to the NavController. The tab title list at the top fixes the tab
 * order that the when block relies on.
 */
package app.ui.bookdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.appinfo.NavigateBackTopBar
import app.navigation.DestinationContent
import app.navigation.FinishAction
import app.navigation.NavigateUpAction
import app.navigation.navigateToBookForm
import app.ui.detail.DetailViewModel
import org.koin.androidx.compose.koinViewModel
import org.miralia.bookdiary.R

/**
 * The order matters: index 0 is the book tab, 1 the shelves and 2 the reviews, matching the
 * branches of the when below.
 */
private val tabs = listOf(R.string.detail_tab_book, R.string.shelves_screen_title, R.string.detail_tab_reviews)

/**
 * The bookDetail destination: the book card, the user's rating and the actions on one tab, the
 * shelves as toggles on the next, the reviews on the last; the notes open in a dialog.
 */
class BookDetailScreen(private val navController: NavHostController) : DestinationContent {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val viewModel = koinViewModel<DetailViewModel>()
        // collectAsState keeps collecting while the screen is composed, whatever the lifecycle
        // state, unlike the lifecycle-aware collection on the sign-in screens.
        val state by viewModel.uiState.collectAsState()
        var tab by rememberSaveable { mutableIntStateOf(0) }
        var showNotes by rememberSaveable { mutableStateOf(false) }
        // The title stays empty until the state holds a book.
        Scaffold(
            topBar = { NavigateBackTopBar(NavigateUpAction(navController)) { Text(state.book?.title.orEmpty()) } },
        ) { padding ->
            Column(modifier = Modifier.padding(padding)) {
                TabRow(selectedTabIndex = tab) {
                    tabs.forEachIndexed { index, title ->
                        Tab(selected = tab == index, onClick = { tab = index }, text = { Text(stringResource(title)) })
                    }
                }
                when (tab) {
                    0 -> Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        ElevatedCard(content = ElevatedBookCardContent(state))
                        // A missing book or rating shows as 0.
                        ElevatedCard(content = ElevatedCardIntContent(state.book?.userRating ?: 0))
                        // The arguments are positional: edit opens the form for the view model's
                        // book id, delete hands the view model a FinishAction for the
                        // navController, and then come add to library, open notes and look up
                        // reviews.
                        ActionsPanel(
                            state,
                            { navigateToBookForm(navController, viewModel.bookId) },
                            { viewModel.deleteFromLibrary(FinishAction(navController)) },
                            viewModel::addToLibrary,
                            { showNotes = true },
                            viewModel::lookUpReviews,
                        )
                    }
                    // Any index other than 0 and 1 falls to the reviews branch.
                    1 -> ShelvesSection(uiState = state, onShelfCheckedChange = viewModel::toggleShelf)
                    else -> ReviewsContent(uiState = state, onReviewClick = {})
                }
            }
        }
        // The dialog's last lambda sets showNotes to false; because showNotes is saveable, an open
        // dialog reopens after a configuration change.
        if (showNotes) {
            NotesDialog(state.notes, viewModel::saveNote, viewModel::deleteNote) { showNotes = false }
        }
    }
}

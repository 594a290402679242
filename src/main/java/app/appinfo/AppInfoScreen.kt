/*
 * Builds the app info screen. The destination class fetches its view model from Koin, collects
 * uiState while the lifecycle is at least started, and passes that state with the callbacks to the
 * stateless composable. The composable lays out the export controls and two text buttons under a
 * top bar with a back button. Only an export tap reaches the view model, and the new state comes
 * back through uiState and recomposes the screen.
 */
package app.appinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.DestinationContent
import app.navigation.NavigateUpAction
import org.koin.androidx.compose.koinViewModel

/**
 * The appInfo destination. The code names no target for the release notes and contact buttons.
 */
class AppInfoScreen(private val navController: NavHostController) : DestinationContent {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val viewModel = koinViewModel<AppInfoViewModel>()
        // Delegation reads the latest value on each recomposition; collection pauses below the
        // started state, so no updates arrive while the screen is stopped.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // The arguments follow the composable's parameter order: back, export, release notes,
        // contact.
        AppInfoScreen(uiState, NavigateUpAction(navController), viewModel::onExportClicked, {}, {})
    }
}

/**
 * The app's name and version with the user id prefix, the library export with the export folder
 * and the last exported files, and the release notes and contact buttons.
 */
@Composable
fun AppInfoScreen(
    uiState: AppInfoUiState,
    onNavigateBack: () -> Unit,
    onExportClicked: () -> Unit,
    onReleaseNotesClicked: () -> Unit,
    onContactClicked: () -> Unit,
) {
    Scaffold(topBar = { NavigateBackTopBar(onNavigateBack, titleAndVersionContent) }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The button is disabled while exportInProgress is true, so a repeated tap cannot
            // start another export until the state clears the flag.
            Button(onClick = onExportClicked, enabled = !uiState.exportInProgress, content = exportButtonContent)
            if (uiState.exportInProgress) LinearProgressIndicator(Modifier.fillMaxWidth())
            // Nothing is shown when exportDir is null, and an empty lastExportedFiles list adds no
            // rows.
            uiState.exportDir?.let { Text(it) }
            uiState.lastExportedFiles.forEach { Text(it) }
            TextButton(onClick = onReleaseNotesClicked) {
                releaseNotesIcon()
                releaseNotesText()
            }
            TextButton(onClick = onContactClicked) {
                contactIcon()
                contactText()
            }
        }
    }
}

/**
 * A top bar with the back button and the screen's title.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavigateBackTopBar(onNavigateBack: () -> Unit, title: @Composable () -> Unit) =
    TopAppBar(title = title, navigationIcon = { IconButton(onClick = onNavigateBack, content = navigateBackIcon) })

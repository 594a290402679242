/*
 * Defines the pieces of the app-info screen as stand-alone composable lambdas, exposed to tests
 * through @VisibleForTesting: the title with a version line, the back arrow, the release-notes and
 * contact labels and icons, and the export button label. Three private lambdas render
 * AppInfoScreen with fixed AppInfoUiState values and no-op callbacks. These cover three states:
 * idle with an export directory, export running without one, and idle with three listed files.
 */
package app.appinfo

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.util.AuthHelper
import org.miralia.bookdiary.R

/**
 * Contains the list of composables for the [AppInfoScreen]
 */

@VisibleForTesting
val titleAndVersionContent = @Composable {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Each Text centres itself, overriding the Column's start alignment, so both lines are
        // centred horizontally.
        Text(
            text = stringResource(R.string.app_name),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )
        // The version text is a fixed literal with the result of AuthHelper.currentUserIdPrefix()
        // placed inside the parentheses, and it is then passed as the argument of the app_version
        // string resource.
        val versionName = "3.2.1-mbd (304, ${AuthHelper.currentUserIdPrefix()})"
        Text(
            text = stringResource(R.string.app_version, versionName),
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@VisibleForTesting
val navigateBackIcon = @Composable {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.content_desc_navigate_back)
    )
}

@VisibleForTesting
val releaseNotesText = @Composable {
    Text(text = stringResource(R.string.about_btn_release_notes))
}

@VisibleForTesting
val releaseNotesIcon = @Composable {
    // A null content description makes accessibility services skip the icon, and the release-notes
    // and contact actions share the same Info icon.
    Icon(imageVector = Icons.Default.Info, contentDescription = null)
}

@VisibleForTesting
val contactText = @Composable {
    Text(text = stringResource(R.string.about_btn_contact))
}

@VisibleForTesting
val contactIcon = @Composable {
    Icon(imageVector = Icons.Default.Info, contentDescription = null)
}

/**
 * Declared with a RowScope receiver so it can fill a Row-based content slot, and the label is a
 * literal rather than a string resource.
 */
@VisibleForTesting
val exportButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Export")
}

private val appInfoExportPreview = @Composable {
    AppInfoScreen(
        uiState = AppInfoUiState(
            exportInProgress = false,
            exportDir = "/dir/test/android/com.package/export",
            lastExportedFiles = listOf()

        ),
        onNavigateBack = {},
        onExportClicked = {},
        onReleaseNotesClicked = {},
        onContactClicked = {}
    )
}

private val appInfoSignedPreview = @Composable {
    AppInfoScreen(
        uiState = AppInfoUiState(
            exportInProgress = true,
            exportDir = null,
            lastExportedFiles = listOf()

        ),
        onNavigateBack = {},
        onExportClicked = {},
        onReleaseNotesClicked = {},
        onContactClicked = {}
    )
}

/**
 * Three file names show how a non-empty exported-files list is rendered.
 */
private val appInfoPreviewContent = @Composable {
    AppInfoScreen(
        uiState = AppInfoUiState(
            exportInProgress = false,
            exportDir = null,
            lastExportedFiles = listOf("file1.txt", "file2.txt", "file3.txt")
        ),
        onNavigateBack = {},
        onExportClicked = {},
        onReleaseNotesClicked = {},
        onContactClicked = {}
    )
}

/*
 * Collects reusable composable lambdas for the home screen: the empty-library card body, button
 * labels, icons and two screens built from fixed sample state. Callers pass these values into
 * slots such as card bodies, button content and bar icons instead of writing that content inline.
 * All visible text comes from string resources, so it follows the app's resource localization.
 */
package app.books.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import dev.miralia.books.data.model.MigrationProgress
import dev.miralia.books.data.model.MigrationType
import dev.miralia.books.data.model.book.getPreviewBooks
import app.signin.SignInScreenState
import org.miralia.bookdiary.R

/**
 * Each val is set once when the object is first accessed, and every read afterwards returns that
 * same lambda instance.
 */
object HomeComposables {
// Content of the elevated card shown when there are no books yet
val NoBooksCard: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
    ) {
        // Both texts set zero top padding, so the 8 dp Spacer below is the only gap between the
        // title and the body.
        Text(
            modifier = Modifier.padding(top = 0.dp),
            text = stringResource(R.string.home_no_books_card_title),
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier.padding(top = 0.dp),
            text = buildAnnotatedString {
                // The body is one annotated string: the intro, a blank line, three title-and-text
                // points added through appendContentPoint, then a newline and the closing line.
                append(stringResource(R.string.home_no_books_card_content_start))
                append("\n\n")
                appendContentPoint(
                    pointTitle = R.string.home_no_books_card_content_point_1_title,
                    pointContentText = R.string.home_no_books_card_content_point_1_text,
                )
                appendContentPoint(
                    pointTitle = R.string.home_no_books_card_content_point_2_title,
                    pointContentText = R.string.home_no_books_card_content_point_2_text,
                )
                appendContentPoint(
                    pointTitle = R.string.home_no_books_card_content_point_3_title,
                    pointContentText = R.string.home_no_books_card_content_point_3_text,
                )
                append("\n")
                append(stringResource(R.string.home_no_books_card_content_end))
            },
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * The RowScope receiver lets this label be passed directly as a Material 3 button's content.
 */
val DismissButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.upgrade_anonymous_btn_dismiss))
}

val SignUpButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.upgrade_anonymous_btn_sign_up))
}

/**
 * BarcodeIcon and ScanBarcodeIcon both paint the ic_barcode drawable. A null contentDescription
 * keeps decorative icons out of accessibility announcements.
 */
val BarcodeIcon = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_barcode),
        contentDescription = null, // Decorative
    )
}

val ScanBarcodeText = @Composable {
    Text(text = stringResource(R.string.home_btn_scan_barcode))
}

val ScanBarcodeIcon = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_barcode),
        contentDescription = null, // Decorative
    )
}

val FindOnlineText = @Composable {
    Text(text = stringResource(R.string.home_btn_find_online))
}

val FallbackIcon = @Composable {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = null, // Decorative
    )
}

val AddManuallyText = @Composable {
    Text(text = stringResource(R.string.home_btn_add_manually))
}

val CreateIcon = @Composable {
    Icon(
        imageVector = Icons.Filled.Create,
        contentDescription = null, // Decorative
    )
}

val MoreVertIcon = @Composable {
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = null, // Decorative
    )
}

/**
 * This is the only icon here with a description, so screen readers announce it as the drawer
 * control.
 */
val OpenDrawerIcon = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_shelves),
        contentDescription = stringResource(R.string.content_open_drawer),
    )
}

/**
 * This draws the same Search vector as FallbackIcon and fills the bottom bar's second slot.
 */
val PlaceholderIcon = @Composable {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = null,
    )
}

val SortBooksIcon = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_sort_books),
        contentDescription = null,
    )
}

val AddText = @Composable {
    Text(text = stringResource(R.string.home_btn_add))
}

val HomeIcon = @Composable {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = null, // Decorative
    )
}

/**
 * Renders PreviewBooks from fixed state: the getPreviewBooks list, default BookActions and
 * SortingState, and a BOOKS migration at current 1 of total 10.
 */
val PreviewBooksContent = @Composable {
    PreviewBooks(
        state = PreviewBooksState(
            previewBooks = getPreviewBooks(),
            actions = BookActions(),
            sortBooks = SortingState(),
            progress = MigrationProgress(
                migrationType = MigrationType.BOOKS,
                total = 10,
                current = 1,
            ),
        ),
        anonymousAuthState = SignInScreenState(),
    )
}

/**
 * This uses a default sign-in state. Closing runs NoOpAction, which does nothing, and register is
 * wired to SignUpAction.
 */
val MigrationDialogContent = @Composable {
    MigrationDialog(
        state = SignInScreenState(),
        onClose = NoOpAction,
        register = SignUpAction,
    )
}

// The bottom bar's actions: shelves, search in the library, sort
val firstActionIcon = OpenDrawerIcon
/**
 * These refer to the icon lambdas themselves, so changing an icon also changes what its bar slot
 * shows.
 */
val secondActionIcon = PlaceholderIcon
val thirdActionIcon = SortBooksIcon
}

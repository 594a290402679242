package shelves

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.miralia.bookdiary.R

/**
 * The remove and edit labels are built the same way as the cancel label. Each differs only in its
 * string resource.
 */
object ShelfDialogButtonsHolder {

    val removeButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.shelves_btn_remove))
    }

    /**
     * The edit label takes its text from shelves_btn_edit. Otherwise it matches
     * removeButtonContent.
     */
    val editButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.shelves_btn_edit))
    }
}

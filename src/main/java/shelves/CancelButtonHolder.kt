/*
 * Holds one shared composable lambda that renders the localized cancel label inside a button's row
 * content.
 */
package shelves

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.miralia.bookdiary.R

object CancelButtonHolder {

    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.shelves_dialog_btn_cancel))
    }
}

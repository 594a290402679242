/*
 * Builds the text for a row-scoped button from the form state: the update label when modeUpdate is
 * true, otherwise the add label.
 */
package createbook

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.miralia.bookdiary.R

/**
 * The lambda reads formState only when it is composed, so the label follows the mode the state
 * holds at that time.
 */
fun ConfirmButtonTextContent(
    formState: BookFormState,
): @Composable RowScope.() -> Unit = {
    Text(text = stringResource(if (formState.modeUpdate) R.string.btn_update else R.string.btn_add))
}

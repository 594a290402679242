/*
 * Builds a composable that shows the invalid-email message while the given field state reports
 * isInvalid, and shows nothing otherwise.
 */
package app.signin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import org.miralia.bookdiary.R

internal fun EmailErrorText(
    emailState: TextFieldState,
): @Composable () -> Unit = {
    if (emailState.isInvalid) {
        Text(
            text = stringResource(id = R.string.email_sign_in_label_invalid_email),
        )
    }
}

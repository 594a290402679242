package app.signin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import org.miralia.bookdiary.R

private class EmailErrorText(
    private val emailState: TextFieldState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Emits nothing when the email is valid, so the error slot stays empty instead of
            // showing text.
            if (emailState.isInvalid) {
                Text(
                    text = stringResource(id = R.string.email_sign_in_label_invalid_email),
                )
            }
        }
    }
}

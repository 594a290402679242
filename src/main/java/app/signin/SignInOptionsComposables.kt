/*
 * Supplies the text for the Google and email sign-in option buttons, each drawn from a string
 * resource inside a RowScope. A private lambda composes the whole sign-in screen from a default
 * state.
 */
package app.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.miralia.bookdiary.R

@Suppress("ktlint:standard:function-naming")
val googleSignInButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.btn_google_sign_in))
}

@Suppress("ktlint:standard:function-naming")
val emailSignInButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.btn_email_sign_in))
}

/**
 * Every callback is an empty lambda, so taps do nothing here, and only SignInScreenState's
 * defaults decide what appears.
 */
@Suppress("ktlint:standard:function-naming")
private val SignInScreenFullPreview: @Composable () -> Unit = {
    app.signin.SignInScreen(
        state = SignInScreenState(),
        onResetPassword = {},
        onCreateAccount = {},
        onSignInWithGoogle = {},
        onSignInWithEmail = {},
        onSignInAnonymously = {},
    )
}

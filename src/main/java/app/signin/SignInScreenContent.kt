package app.signin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Draws SignInContent with the callbacks captured at construction.
 */
internal fun SignInScreenContent(
    onSignIn: () -> Unit,
    onCreateAccount: () -> Unit,
    onRequestPassword: () -> Unit,
): @Composable () -> Unit = {
    SignInContent(
        onSignIn = onSignIn,
        onCreateAccount = onCreateAccount,
        onRequestPassword = onRequestPassword,
    )
}

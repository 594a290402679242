/*
 * Holds three sign-in callbacks and, when invoked, passes them unchanged to SignInContent.
 */
package app.signin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Recomposes SignInContent with the callbacks captured at construction.
 */
internal class SignInScreenContent(
    private val onSignIn: () -> Unit,
    private val onCreateAccount: () -> Unit,
    private val onRequestPassword: () -> Unit,
) {
    /**
     * As an operator, invoke lets callers write content() directly, but it needs a composable
     * context.
     */
    @Composable
    operator fun invoke() {
        SignInContent(
            onSignIn = onSignIn,
            onCreateAccount = onCreateAccount,
            onRequestPassword = onRequestPassword,
        )
    }
}

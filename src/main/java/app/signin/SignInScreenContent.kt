package app.signin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes SignInContent with the callbacks and flags captured at construction. The changed
 * argument that invoke receives is ignored.
 */
internal class SignInScreenContent(
    private val onSignIn: () -> Unit,
    private val onCreateAccount: () -> Unit,
    private val onRequestPassword: () -> Unit,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes the stored flags with bit 0x1 set, not the incoming changed value.
        SignInContent(
            onSignIn = onSignIn,
            onCreateAccount = onCreateAccount,
            onRequestPassword = onRequestPassword,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 0x1),
        )
    }
}

package app.signin

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

private class NavigateBackButton(private val onBack: () -> Unit) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembered per onBack, so the same click handler is reused until the callback itself
            // changes.
            val cb = remember(onBack) { InvokeCallbackAction(onBack) }

            IconButton(
                onClick = cb,
                content = navigateBackIcon,
            )
        }
    }
}

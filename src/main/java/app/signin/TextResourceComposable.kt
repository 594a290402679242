package app.signin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

internal class TextResourceComposable(
    private val resId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the flags masked with 0x0b equal 0x02 and the composer allows skipping.
        if ((changed and 0x0b) == 0x02 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(text = stringResource(id = resId))
        }
    }
}

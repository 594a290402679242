package app.snackbar

import androidx.compose.runtime.Composer
import androidx.compose.material3.TabPosition

// Runs the content with the snackbar list unless the composer can skip
class SnackbarContentLambda(
    val content: Function3<List<TabPosition>, Composer, Int, Unit>,
    snackbars: ArrayList<TabPosition>
) : Function2<Composer, Int, Unit> {
    val snackbars: List<TabPosition> = snackbars

    override fun invoke(composer: Composer, changed: Int) {
        // (changed and 0xB) == 2 means nothing changed; only then may a skipping composer skip the
        // content.
        if ((changed and 0xB) != 2 || !composer.skipping) {
            content(snackbars, composer, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }

}

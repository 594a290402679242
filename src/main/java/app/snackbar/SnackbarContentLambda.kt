package app.snackbar

import androidx.compose.runtime.Composer
import app.snackbar.i8_2

// Runs the content with the snackbar list unless the composer can skip
class SnackbarContentLambda(
    val content: Function3<List<i8_2>, Composer, Int, Unit>,
    snackbars: ArrayList<i8_2>
) : Function2<Composer, Int, Unit> {
    val snackbars: List<i8_2> = snackbars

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

package createbook

import androidx.compose.ui.platform.i2_2
import material.DisplayText
import runtime.ComposerHandle

object AuthorPlaceholderContent : (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, changed: Int) {
        // Draws the author placeholder unless nothing changed and skipping is allowed; otherwise
        // the previous output stays.
        if ((changed and 0b1011) != 0b0010 || !composer.isSkipping()) {
            DisplayText(
                i2_2.p0(org.miralia.bookdiary.R.string.create_book_placeholder_author, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

package createbook

import androidx.compose.ui.platform.i2_2
import material.DisplayText
import runtime.ComposerHandle

class TitleContent(
    val formState: BookFormState,
): (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, changed: Int) {
        // Reruns unless nothing changed and skipping is allowed. A change to modeUpdate appears
        // only when this body runs again.
        if ((changed and 0b1011) != 0b0010 || !composer.isSkipping()) {
            // In Edit mode change the title
            DisplayText(
                i2_2.p0(
                    if (formState.modeUpdate) {
                        // Update mode picks the update title. Otherwise the create-new title is
                        // shown.
                        org.miralia.bookdiary.R.string.screen_title_update_book
                    } else {
                        org.miralia.bookdiary.R.string.screen_title_create_new_book
                    },
                    composer,
                ),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

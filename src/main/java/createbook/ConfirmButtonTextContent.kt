package createbook

import androidx.compose.ui.platform.i2_2
import layout.ContentRowScope
import material.DisplayText
import runtime.ComposerHandle

class ConfirmButtonTextContent(
    val formState: BookFormState,
): (ContentRowScope, ComposerHandle, Int) -> Unit {
    override fun invoke(scope: ContentRowScope, composer: ComposerHandle, changed: Int) {
        // This mask differs from the two-argument lambdas because changed here also covers the row
        // scope.
        if ((changed and 0b01010001) != 0b00010000 || !composer.isSkipping()) {
            // The button text uses the same modeUpdate flag as the screen title, so the two switch
            // together.
            DisplayText(
                i2_2.p0(
                    if (formState.modeUpdate) {
                        org.miralia.bookdiary.R.string.btn_update
                    } else {
                        org.miralia.bookdiary.R.string.btn_add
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

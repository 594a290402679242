package createbook

import material.ClickableIcon
import runtime.ComposerHandle

class NavigationIconContent(
    val onNavigate: () -> Unit,
): (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, changed: Int) {
        if ((changed and 0b1011) != 0b0010 || !composer.isSkipping()) {
            // Reuse the remembered click action as long as onNavigate stays the same
            composer.startReplaceableGroup(345585732)
            // A new onNavigate forces a new wrapper, so the icon never keeps calling an outdated
            // callback.
            val navigateChanged = composer.changed(onNavigate)
            var onClickAction = composer.rememberedValue()
            // EMPTY means nothing has been remembered yet, as on the first composition.
            if (navigateChanged || onClickAction === ComposerHandle.Companion.EMPTY) {
                onClickAction = {
                    onNavigate()
                }
                composer.updateRememberedValue(onClickAction)
            }
            // The group opened above has to close before the icon is emitted.
            composer.endReplaceableGroup()
            ClickableIcon(
                onClickAction as () -> Unit,
                null,
                false,
                null,
                null,
                titleLabel,
                composer,
                196608,
                30,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

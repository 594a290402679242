package app.books.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Re-invokes [HomeActions] with the captured arguments when its scope is recomposed.
 */
class HomeActionsContent(
    private val onScanClick: () -> Unit,
    private val onFindOnlineClick: () -> Unit,
    private val onAddManuallyClick: () -> Unit,
    private val onDismissClick: () -> Unit,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * OR-ing in bit 0 marks the call as forced, so HomeActions runs again instead of skipping. The
     * Int argument is ignored because the flags were captured.
     */
    override fun invoke(composer: Composer, unused: Int) {
        HomeActions(
            onScanClick = onScanClick,
            onFindOnlineClick = onFindOnlineClick,
            onAddManuallyClick = onAddManuallyClick,
            onDismissClick = onDismissClick,
            modifier = modifier,
            composer = composer,
            changedFlags = updateChangedFlags(changedBits or 1),
            defaultFlags = defaultBits,
        )
    }
}

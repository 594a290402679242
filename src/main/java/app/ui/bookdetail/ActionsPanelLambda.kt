package app.ui.bookdetail

import androidx.compose.ui.d_2
import k1.h_2
import kotlin.jvm.internal.Lambda

class ActionsPanelLambda(
	private val state: ReviewUiState,
	private val onAction1: () -> Unit,
	private val onAction2: () -> Unit,
	private val onAction3: () -> Unit,
	private val onAction4: () -> Unit,
	private val onAction5: () -> Unit,
	private val modifier: d_2,
	private val changedBits: Int,
	private val extraFlags: Int
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
	/**
	 * Calls ActionsPanel again with the captured arguments and ignores the incoming Int; bit 0 is
	 * forced on in changedBits, so 6 becomes 7.
	 */
	override fun invoke(composer: h_2, ignored: Int) {
		ActionsPanel(
			state,
			onAction1,
			onAction2,
			onAction3,
			onAction4,
			onAction5,
			modifier,
			composer,
			androidx.compose.ui.platform.i2_2.t0(changedBits or 1),
			extraFlags
		)
	}
}

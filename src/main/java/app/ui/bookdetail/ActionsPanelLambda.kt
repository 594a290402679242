/*
 * Captures a ReviewUiState, five no-argument callbacks and a Modifier at construction, so that a
 * later composable invoke can pass them to ActionsPanel.
 */
package app.ui.bookdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ActionsPanelLambda(
	private val state: ReviewUiState,
	private val onAction1: () -> Unit,
	private val onAction2: () -> Unit,
	private val onAction3: () -> Unit,
	private val onAction4: () -> Unit,
	private val onAction5: () -> Unit,
	private val modifier: Modifier
) {
	/**
	 * Calls ActionsPanel again with the captured arguments.
	 */
	@Composable
	operator fun invoke() {
		// The arguments are positional, so their order must match ActionsPanel's parameter list.
		ActionsPanel(
			state,
			onAction1,
			onAction2,
			onAction3,
			onAction4,
			onAction5,
			modifier
		)
	}
}

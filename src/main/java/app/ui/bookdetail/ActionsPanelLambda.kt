package app.ui.bookdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

fun ActionsPanelLambda(
	state: ReviewUiState,
	onAction1: () -> Unit,
	onAction2: () -> Unit,
	onAction3: () -> Unit,
	onAction4: () -> Unit,
	onAction5: () -> Unit,
	modifier: Modifier
): @Composable () -> Unit = {
	ActionsPanel(state, onAction1, onAction2, onAction3, onAction4, onAction5, modifier)
}

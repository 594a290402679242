package layout

import androidx.compose.ui.layout.SubcomposeLayoutState

// Disposes and selects for removal every lookahead entry that was not placed in the last pass.
internal class StaleEntryPredicate(
    val state: LayoutNodeState
) : (MutableMap.MutableEntry<Any?, SubcomposeLayoutState.PrecomposedSlotHandle>) -> Boolean {
    override fun invoke(
        it: MutableMap.MutableEntry<Any?, SubcomposeLayoutState.PrecomposedSlotHandle>
    ): Boolean {
        val key = it.key
        val index = state.keyIndexMap.indexOf(key)
        // A key missing from keyIndexMap gives -1 and, like an index at or past the placed count,
        // is disposed.
        if (index >= 0 && index < state.lookaheadPlacedCount) {
            // Placed in the last pass: keep the entry.
            return false
        } else {
            it.value.dispose()
            return true
        }
    }
}

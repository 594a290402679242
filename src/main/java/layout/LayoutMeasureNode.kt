/*
 * Measures a subcomposing layout by running a measure block in one of two scopes held by a shared
 * LayoutNodeState, then wraps the result so that placement updates the same state. Each path
 * resets its own placed counter before measuring; its wrapper restores that counter in
 * placeChildren, places, then drops children past the final count. The regular and lookahead paths
 * keep separate counters and child sets.
 */
package layout

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measure policy that runs [measureBlock] either in the regular scope of [state] or,
 * when an approach pass follows a lookahead pass, in its lookahead scope.
 */
internal class LayoutMeasureNode(
    val state: LayoutNodeState,
    val measureBlock: SubcomposeMeasureScope.(Constraints) -> MeasureResult,
    name: String
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Copies direction, density and font scale into the shared scope so the block measures
        // with current values.
        state.scope.layoutDirection = layoutDirection
        state.scope.density = density
        state.scope.fontScale = fontScale
        // The lookahead scope is used only in an approach pass of a node with a lookahead
        // delegate; every other pass, lookahead included, uses the regular scope.
        return if (isLookingAhead || state.lookahead.lookaheadDelegate == null) {
            state.placedCount = 0
            val layout = measureBlock(state.scope, constraints)
            PlacedResult(layout, state, state.placedCount, layout)
        } else {
            state.lookaheadPlacedCount = 0
            val layout = measureBlock(state.lookaheadScope, constraints)
            LookaheadResult(layout, state, state.lookaheadPlacedCount, layout)
        }
    }

    class PlacedResult(
        val delegate: MeasureResult,
        val state: LayoutNodeState,
        val placedCount: Int,
        val placeResult: MeasureResult
    ) : MeasureResult {
        override val width: Int
            get() = delegate.width
        override val height: Int
            get() = delegate.height
        override val alignmentLines: Map<AlignmentLine, Int>
            get() = delegate.alignmentLines

        /**
         * Restores the measured count, lets placement change it, then trims children beyond the
         * count as it stands afterwards.
         */
        override fun placeChildren() {
            state.placedCount = placedCount
            placeResult.placeChildren()
            state.trimChildren(state.placedCount)
        }
    }

    class LookaheadResult(
        val delegate: MeasureResult,
        val state: LayoutNodeState,
        val placedCount: Int,
        val placeResult: MeasureResult
    ) : MeasureResult {
        override val width: Int
            get() = delegate.width
        override val height: Int
            get() = delegate.height
        override val alignmentLines: Map<AlignmentLine, Int>
            get() = delegate.alignmentLines

        override fun placeChildren() {
            state.lookaheadPlacedCount = placedCount
            placeResult.placeChildren()
            // Disposes and removes lookahead entries whose key index is not below the restored
            // count.
            state.lookaheadChildren.entries.removeAll(StaleEntryPredicate(state))
        }
    }
}

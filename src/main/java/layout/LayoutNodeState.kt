/*
 * Declares, as interfaces only, the parts of a subcompose layout's state that its users need: a
 * regular and a lookahead measure scope, the lookahead delegate, writable placed counts for both
 * passes, precomposed slot handles by key, the key list, and trimming of children.
 */
package layout

import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.LayoutDirection

/**
 * The state of a subcompose layout as LayoutMeasureNode and StaleEntryPredicate use it. Compose keeps
 * the one behind SubcomposeLayoutState internal, so this names only the members that they call.
 */
internal interface LayoutNodeState {
    val scope: Scope
    val lookaheadScope: SubcomposeMeasureScope
    val lookahead: Lookahead
    var placedCount: Int
    var lookaheadPlacedCount: Int
    /**
     * Keys are Any?, so null is an allowed slot key.
     */
    val lookaheadChildren: MutableMap<Any?, SubcomposeLayoutState.PrecomposedSlotHandle>
    val keyIndexMap: List<Any?>

    /** Drops the children from index [count] on. */
    fun trimChildren(count: Int)

    /** The regular measure scope, which each measure pass sets to its own direction, density and font scale. */
    interface Scope : SubcomposeMeasureScope {
        override var layoutDirection: LayoutDirection
        override var density: Float
        override var fontScale: Float
    }

    /** The node's lookahead side: lookaheadDelegate is null where no lookahead pass runs. */
    interface Lookahead {
        val lookaheadDelegate: Any?
    }
}

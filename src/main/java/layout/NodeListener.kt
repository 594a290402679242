package layout

import androidx.compose.ui.node.LayoutNode

internal interface NodeListener : androidx.compose.ui.d_2.b_2 {

    /**
     * Called with the layout node that changed.
     */
    fun onNodeChanged(node: LayoutNode)
}

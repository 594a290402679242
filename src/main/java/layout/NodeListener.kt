/*
 * Modifier element told of node changes through a Remeasurement.
 */
package layout

import androidx.compose.ui.layout.Remeasurement

internal interface NodeListener : androidx.compose.ui.Modifier.Element {

    fun onNodeChanged(node: Remeasurement)
}

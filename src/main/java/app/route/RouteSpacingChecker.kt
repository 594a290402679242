/*
 * Inspects Compose semantics nodes: isSpreadOut tells whether a sequence of nodes runs mainly
 * sideways, and isFlagged tells whether a node has collection or selectable-group semantics.
 */
package app.route

import androidx.compose.ui.geometry.Offset
import java.util.ArrayList
import kotlin.math.abs
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

// Adds up the gaps between neighbouring entries and compares the two axes of that total.
internal fun isSpreadOut(routes: ArrayList<SemanticsNode>): Boolean =
    if (routes.size < 2) true else {
        val total = routes
            .dropLast(1)
            .mapIndexed { i, route ->
                val nextRoute = routes[i + 1]
                // Absolute differences mean back-and-forth steps still add up rather than cancel.
                Offset(
                    abs(nextRoute.boundsInRoot.center.x - route.boundsInRoot.center.x),
                    abs(nextRoute.boundsInRoot.center.y - route.boundsInRoot.center.y)
                )
            }.reduce { sum, gap -> sum + gap }
        // A tie gives false, as with centers (0,0) and (10,10), which give a total of (10,10).
        total.y < total.x
    }

internal fun isFlagged(route: SemanticsNode) =
    route.config.getOrNull(SemanticsProperties.CollectionInfo) != null || route.config.getOrNull(SemanticsProperties.SelectableGroup) != null

/**
 * Navigation Compose's rememberNavController under its minified name.
 */
package b1

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object x2_2 {
    @Composable
    fun u() = rememberNavController()
}

/**
 * Navigation under its minified names: z_2 is NavHostController, k_2.i is NavController.navigate
 * with its default-arguments mask.
 */
package x4

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions

typealias z_2 = NavHostController

object k_2 {
    fun i(navController: NavController, route: String, navOptions: NavOptions?, mask: Int) =
        navController.navigate(route, navOptions)
}

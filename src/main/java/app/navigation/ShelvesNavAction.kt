/*
 * Callable action that asks the held controller to open the shelves route.
 */
package app.navigation

internal class ShelvesNavAction(val navController: x4.z_2) : () -> Unit {
    override fun invoke() = navController.navigate("shelves")
}

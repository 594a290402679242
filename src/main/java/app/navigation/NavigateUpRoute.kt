/*
 * Callable action that calls navigateUp on the held controller, ignoring its return value.
 */
package app.navigation

internal class NavigateUpRoute(val navController: x4.z_2) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}

/*
 * Callable action that calls navigateUp on the held controller and drops its result.
 */
package app.navigation

internal class NavigateUpAction2(val navController: x4.z_2) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}

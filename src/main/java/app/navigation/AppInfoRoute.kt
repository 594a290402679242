/*
 * Callable action that asks the held controller to open the appInfo route.
 */
package app.navigation

internal class AppInfoRoute(val navController: x4.z_2) : () -> Unit {
    override fun invoke() = navController.navigate("appInfo")
}

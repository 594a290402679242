/*
 * Callable action that asks the held controller to open the findBook route.
 */
package app.navigation

internal class FindBookRoute(val navController: x4.z_2) : () -> Unit {
    override fun invoke() = navController.navigate("findBook")
}

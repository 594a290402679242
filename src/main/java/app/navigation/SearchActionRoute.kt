/*
 * Callable action that delegates to navigateToSearch with the held controller.
 */
package app.navigation

internal class SearchActionRoute(val navController: x4.z_2) : () -> Unit {
    override fun invoke() = navigateToSearch(navController)
}

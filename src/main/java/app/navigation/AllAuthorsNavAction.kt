/*
 * Callable action that asks the held controller to open the allAuthors route.
 */
package app.navigation

internal class AllAuthorsNavAction(val navController: x4.z_2) : () -> Unit {
    override fun invoke() = navController.navigate("allAuthors")
}

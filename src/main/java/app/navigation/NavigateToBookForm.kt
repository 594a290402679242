/*
 * Callable action that calls navigateToSearchBarcode with the held controller, null and false.
 */
package app.navigation

internal class NavigateToBookForm(val navController: x4.z_2) : () -> Unit {
    override fun invoke() = navigateToSearchBarcode(navController, null, false)
}

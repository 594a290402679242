/*
 * Callable action that calls navigateToBookForm with the held controller and null.
 */
package app.navigation

internal class CloseBookAction(val navController: x4.z_2) : () -> Unit {
    override fun invoke() = navigateToBookForm(navController, null)
}

/*
 * Callable action that delegates to navigateToSignIn with the held controller.
 */
package app.navigation

internal class PopBackAction(val navController: x4.z_2) : () -> Unit {
    override fun invoke() = navigateToSignIn(navController)
}

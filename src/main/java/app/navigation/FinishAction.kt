/*
 * Callable action that delegates to finishNavigation with the held controller.
 */
package app.navigation

internal class FinishAction(val navController: x4.z_2) : () -> Unit {
    override fun invoke() = finishNavigation(navController)
}

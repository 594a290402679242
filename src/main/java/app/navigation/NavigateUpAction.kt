package app.navigation

/**
 * Behaves exactly like NavigateUpRoute and NavigateUpAction2, since all three call navigateUp().
 */
internal class NavigateUpAction(val navController: x4.z_2) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}

package app.navigation

internal class ShelvesNavAction(val navController: x4.z_2) : () -> Unit {
    /**
     * Opens the shelves route that AppNavHost renders with ShelvesRoute.
     */
    override fun invoke() = x4.k_2.i(navController, "shelves", null, 6)
}

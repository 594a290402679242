package app.navigation

internal class AllAuthorsNavAction(val navController: x4.z_2) : () -> Unit {
    /**
     * Opens the allAuthors route that AppNavHost renders with AllAuthorsRoute.
     */
    override fun invoke() = x4.k_2.i(navController, "allAuthors", null, 6)
}

package app.navigation

internal class EmailSignInRoute(val controller: x4.z_2) : () -> Unit {

    /**
     * Opens the emailSignIn route that AppNavHost registers with EmailSignInScreen.
     */
    override fun invoke() = x4.k_2.i(controller, "emailSignIn", null, 6)
}

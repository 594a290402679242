/*
 * Callable action that delegates to navigateToSignIn, the same call PopBackAction makes.
 */
package app.navigation

internal class SignInAction(
    val navController: x4.z_2,
) : () -> Unit {

    override fun invoke() = navigateToSignIn(navController)
}

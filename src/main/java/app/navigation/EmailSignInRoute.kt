/*
 * Callable action that asks the held controller to open the emailSignIn route.
 */
package app.navigation

internal class EmailSignInRoute(val controller: x4.z_2) : () -> Unit {

    override fun invoke() = controller.navigate("emailSignIn")
}

/*
 * Wraps a no-argument callback in a function object that forwards each call.
 */
package app.signin

internal class InvokeCallbackAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}

/*
 * Wraps one callback in a function object that calls it once per invocation.
 */
package app.books.ui

private class InvokeActionLambda(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}

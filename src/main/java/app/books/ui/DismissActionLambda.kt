/*
 * Wraps one callback as a function object that forwards every invocation unchanged.
 */
package app.books.ui

private class DismissActionLambda(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}

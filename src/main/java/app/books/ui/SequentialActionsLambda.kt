/*
 * Runs two callbacks in sequence, first and then second, as one function object.
 */
package app.books.ui

private class SequentialActionsLambda(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}

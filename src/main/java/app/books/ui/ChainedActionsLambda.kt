/*
 * Joins two callbacks into one function object that runs first, then second.
 */
package app.books.ui

private class ChainedActionsLambda(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}

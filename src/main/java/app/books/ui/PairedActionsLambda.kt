/*
 * Pairs two callbacks into a single function object that calls first, then second.
 */
package app.books.ui

private class PairedActionsLambda(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}

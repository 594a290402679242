/*
 * Combines two callbacks into one that always runs first before second.
 */
package app.books.ui

private class InvokeBothActionsLambda(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}

/*
 * Shared function object that does nothing when invoked and returns Unit.
 */
package app.ui.bookdetail

object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}

/*
 * Provides a shared callback that does nothing when invoked.
 */
package app.books.ui

val NoOpAction = object : () -> Unit {
    override fun invoke() {
        // No-op
    }
}

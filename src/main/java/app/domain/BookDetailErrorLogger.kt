/*
 * Passes a book-detail loading error with a fixed message to nf.a_2.a.d.
 */
package app.domain

object BookDetailErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        nf.a_2.a.d(error, "Failed to load book detail")
    }
}

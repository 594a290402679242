/*
 * Passes an error to nf.a_2.a.d with the author name in the message.
 */
package app.domain

class BooksForAuthorErrorLogger(
    private val authorName: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        nf.a_2.a.d(error, "Failed to load books for author: $authorName")
    }
}

/*
 * Callback forwarding a Book.Id, with the held controller, to navigateToBookDetail; it behaves
 * like BookDetailActionHandler.
 */
package app.navigation

import dev.miralia.books.data.model.book.Book

internal class BookDetailRoute(
    val navController: x4.z_2,
) : (Book.Id) -> Unit {

    override fun invoke(bookId: Book.Id) = navigateToBookDetail(navController, bookId)
}

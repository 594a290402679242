/*
 * Callback that takes a Book.Id and passes it to navigateToBookDetail with the held controller.
 */
package app.navigation

import dev.miralia.books.data.model.book.Book

internal class BookDetailActionHandler(val navController: x4.z_2) : (Book.Id) -> Unit {
    override fun invoke(bookId: Book.Id) = navigateToBookDetail(navController, bookId)
}

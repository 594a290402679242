/*
 * Callback that hands a Book.Id and the held controller to navigateToBookDetail.
 */
package app.navigation

import dev.miralia.books.data.model.book.Book

internal class BookIdActionHandler(val navController: x4.z_2) : (Book.Id) -> Unit {

    override fun invoke(bookId: Book.Id) = navigateToBookDetail(navController, bookId)
}

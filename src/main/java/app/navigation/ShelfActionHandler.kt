/*
 * Callback that takes a possibly null Shelf.Id and calls navigateToSearchBarcode with it and true,
 * where NavigateToBookForm passes null and false.
 */
package app.navigation

import dev.miralia.books.data.model.shelf.Shelf

internal class ShelfActionHandler(
    val navController: x4.z_2,
) : (Shelf.Id?) -> Unit {

    override fun invoke(shelfId: Shelf.Id?) = navigateToSearchBarcode(navController, shelfId, true)
}

/*
 * Builds the shelves screen's two navigation callbacks once, from the controller it is given, and
 * keeps them as fields.
 */
package app.navigation

import dev.miralia.books.data.model.shelf.Shelf

/**
 * Where the shelves screen leads: back up, and to a bulk scan of barcodes into a shelf.
 */
internal class ShelvesNavigation(navController: x4.z_2) {
    val navigateUp: () -> Unit = NavigateUpAction2(navController)

    val scanIntoShelf: (Shelf.Id?) -> Unit = ShelfActionHandler(navController)
}

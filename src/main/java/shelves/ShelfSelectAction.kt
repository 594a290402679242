/*
 * Binds one shelf to a callback as a no-argument function.
 */
package shelves

import dev.miralia.books.data.model.shelf.Shelf

class ShelfSelectAction(
    private val onSelect: (Shelf) -> Unit,
    private val shelf: Shelf,
) : () -> Unit {

    override fun invoke() = onSelect(shelf)
}

/*
 * Binds one shelf to a callback as a no-argument function.
 */
package shelves

import dev.miralia.books.data.model.shelf.Shelf

class ShelfConfirmAction(
    private val onConfirm: (Shelf) -> Unit,
    private val shelf: Shelf,
) : () -> Unit {

    override fun invoke() = onConfirm(shelf)
}

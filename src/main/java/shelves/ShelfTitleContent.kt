package shelves

import dev.miralia.books.data.model.shelf.Shelf
import app.snackbar.t9_2
import k1.h_2

/**
 * The shelf is fixed at construction, so a changed title needs a new instance to be drawn.
 */
class ShelfTitleContent(
    private val shelf: Shelf,
) : (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, changed: Int) {

        if ((changed and 11) != 2 || !composer.t()) {
            t9_2.b(
                shelf.title,
                null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        } else {
            composer.w()
        }
    }
}

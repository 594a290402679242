package shelves

import androidx.compose.ui.platform.i2_2
import dev.miralia.books.data.model.shelf.Shelf
import app.snackbar.t9_2
import k1.h_2
import org.miralia.bookdiary.R

class BooksCountContent(private val shelf: Shelf) : (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, changed: Int) {

        if ((changed and 11) != 2 || !composer.t()) {
            t9_2.b(
                i2_2.g0(
                    R.plurals.shelves_label_books_count,
                    shelf.numberOfBooks,
                    arrayOf<Any>(shelf.numberOfBooks),
                    composer,
                ),
                null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        } else {
            composer.w()
        }
    }
}

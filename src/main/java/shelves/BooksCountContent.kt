/*
 * Returns a composable lambda that shows the shelf's book count, with the plural form and the
 * formatted number both taken from numberOfBooks.
 */
package shelves

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import dev.miralia.books.data.model.shelf.Shelf
import org.miralia.bookdiary.R

fun BooksCountContent(shelf: Shelf): @Composable () -> Unit = {
    Text(
        text = pluralStringResource(
            R.plurals.shelves_label_books_count,
            shelf.numberOfBooks,
            shelf.numberOfBooks,
        ),
    )
}

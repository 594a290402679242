/*
 * Renders BookForm around a BookFormState built from fixed sample book data, passing a no-op
 * object for every change callback.
 */
package createbook

import androidx.compose.runtime.Composable
import dev.miralia.books.data.model.book.BookFormData

val BookFormPreviewContent = @Composable {
    // Each callback argument is an object that ignores the value it receives, so nothing outside
    // the form is updated.
    BookForm(
        BookFormState(
            BookFormData(
                "Hobit",
                "J. R. R. Tolkien",
                "Lorem ipsum dolor sit amet, consectetur adipiscing e aliquip ex ea commodo consuat.",
            ),
        ),
        IgnoreTitleInput,
        IgnoreAuthorInput,
        IgnorePublisherInput,
        IgnoreYearInput,
        IgnorePagesInput,
        IgnoreIsbnInput,
        IgnoreDescInput,
        IgnoreIntInput,
    )
}

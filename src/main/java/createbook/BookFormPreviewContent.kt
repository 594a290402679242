package createbook

import dev.miralia.books.data.model.book.BookFormData
import runtime.ComposerHandle

object BookFormPreviewContent : (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, changed: Int) {
        if ((changed and 0b1011) != 0b0010 || !composer.isSkipping()) {
            // Fixed sample data with no-op callbacks, so edits made in this preview are discarded
            // rather than stored. The form fills only title, author and description.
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
                null,
                composer,
                115043760,
                512,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

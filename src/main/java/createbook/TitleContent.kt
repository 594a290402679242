/*
 * Builds the screen title text from the form state: the update-book title when modeUpdate is true,
 * otherwise the create-new-book title, both read from string resources.
 */
package createbook

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

fun TitleContent(
    formState: BookFormState,
): @Composable () -> Unit = {
    // In Edit mode change the title
    Text(
        text = stringResource(
            if (formState.modeUpdate) {
                org.miralia.bookdiary.R.string.screen_title_update_book
            } else {
                org.miralia.bookdiary.R.string.screen_title_create_new_book
            },
        ),
    )
}

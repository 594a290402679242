package createbook

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.rating.RatingBar
import dev.miralia.books.data.model.book.BookFormData
import org.miralia.bookdiary.R

/**
 * The form's fields; modeUpdate when it edits a stored book rather than adding one.
 */
data class BookFormState(val data: BookFormData, val modeUpdate: Boolean = false)

/**
 * The back arrow of the form's top bar.
 */
val titleLabel: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.content_desc_navigate_back))
}

@Composable
fun BookForm(
    state: BookFormState,
    onTitleChange: (String) -> Unit,
    onAuthorChange: (String) -> Unit,
    onPublisherChange: (String) -> Unit,
    onYearChange: (String) -> Unit,
    onPagesChange: (String) -> Unit,
    onIsbnChange: (String) -> Unit,
    onDescChange: (String) -> Unit,
    onRatingChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val data = state.data
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FormField(data.title, onTitleChange, TitleLabelLambda)
        FormField(data.author, onAuthorChange, AuthorLabelLambda, placeholder = AuthorPlaceholderLambda)
        FormField(data.publisher, onPublisherChange, PublisherLabelLambda)
        FormField(data.year, onYearChange, YearLabelLambda, KeyboardType.Number)
        FormField(data.pages, onPagesChange, NoPagesLabelLambda, KeyboardType.Number)
        FormField(data.isbn, onIsbnChange, IsbnLabelLambda, KeyboardType.Number)
        FormField(data.description, onDescChange, DescLabelLambda)
        RatingBar(rating = data.rating, onIndexClick = onRatingChange)
    }
}

@Composable
private fun FormField(
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable () -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
    placeholder: @Composable (() -> Unit)? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = label,
        placeholder = placeholder,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    )
}

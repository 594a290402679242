/*
 * Shows a label and a value as one Text line, with only the value in bold, packaged as a
 * composable lambda object.
 */
package app.books.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

private class LabelValueTextLambda(
    private val label: String,
    private val value: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text =
                buildAnnotatedString {
                    append(label)
                    // A single space separates label and value; for label "Pages:" and value "320"
                    // the line reads "Pages: 320".
                    append(" ")
                    // Only text appended inside this block gets the bold span, so the label and
                    // the space keep the default weight.
                    withStyle(
                        style =
                            SpanStyle(
                                fontWeight = FontWeight.Bold,
                            ),
                    ) {
                        append(value)
                    }
                },
        )
    }
}

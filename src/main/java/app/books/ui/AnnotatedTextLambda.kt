/*
 * Wraps a call to AnnotatedTextPart, with a fixed builder and start and end range, as a composable
 * lambda object.
 */
package app.books.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

private class AnnotatedTextLambda(
    private val builder: AnnotatedString.Builder,
    private val start: Int,
    private val end: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AnnotatedTextPart(builder, start, end)
    }
}

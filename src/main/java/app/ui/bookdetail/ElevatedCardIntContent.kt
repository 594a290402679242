package app.ui.bookdetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.rating.RatingBar

// Elevated card content that shows the given value.
fun ElevatedCardIntContent(value: Int): @Composable ColumnScope.() -> Unit = {
    RatingBar(
        rating = value,
        modifier = Modifier.padding(16.dp),
    )
}

/*
 * Shows the shelves from ReviewUiState as one checkbox row per shelf, and ShelvesSection switches
 * to a placeholder card when that list is empty. Checkbox changes report the shelf and its new
 * value through onShelfCheckedChange. The checked state is read only from isBookAdded, so a row
 * changes only after uiState itself changes.
 */
package app.ui.bookdetail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.miralia.books.data.model.shelf.ShelfForBook

@Composable
fun ShelvesPlaceholder(modifier: Modifier = Modifier) {
    ElevatedCard(
        modifier = modifier,
    ) {
        Text(text = "Shelves are not implemented yet", modifier = Modifier.padding(16.dp))
    }
}

@Composable
fun ShelfList(
    modifier: Modifier,
    uiState: ReviewUiState,
    onShelfCheckedChange: (ShelfForBook, Boolean) -> Unit,
) {
    ElevatedCard(
        modifier = modifier
            .padding(24.dp)
            .fillMaxSize(),
    ) {
        LazyColumn(modifier = Modifier.padding(16.dp)) {
            // No key is given, so rows are identified by position, and inserting or removing a
            // shelf shifts which row each checkbox belongs to.
            items(items = uiState.shelves) { shelfForBook ->
                Row {
                    Checkbox(
                        checked = shelfForBook.isBookAdded,
                        onCheckedChange = { isChecked -> onShelfCheckedChange(shelfForBook, isChecked) },
                    )
                    Text(text = shelfForBook.title)
                }
            }
        }
    }
}

@Composable
fun ShelvesSection(
    uiState: ReviewUiState,
    onShelfCheckedChange: (ShelfForBook, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The placeholder receives 24dp padding here because ShelfList adds its own 24dp, so both
    // cards sit at the same inset.
    if (uiState.shelves.isEmpty()) {
        ShelvesPlaceholder(
            modifier = modifier.padding(24.dp),
        )
    } else {
        ShelfList(modifier = modifier, uiState = uiState, onShelfCheckedChange = onShelfCheckedChange)
    }
}

/*
 * Returns a composable lambda that draws an icon button running onClick, with an arrow that flips
 * with the expanded flag.
 */
package shelves

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import org.miralia.bookdiary.R

fun ManageShelvesButtonContent(onClick: () -> Unit, expanded: Boolean): @Composable () -> Unit = {
    IconButton(onClick = onClick, modifier = Modifier.testTag("manageShelvesBtnExpand")) {
        // The icon has no content description, so accessibility services pass over it.
        Icon(
            painter = painterResource(
                if (expanded) R.drawable.ic_shelf_item_expand_less else R.drawable.ic_shelf_item_expand_more,
            ),
            contentDescription = null,
        )
    }
}

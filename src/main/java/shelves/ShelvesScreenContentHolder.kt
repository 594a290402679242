/*
 * Supplies the fixed composable slot lambdas for the shelves screen: the title text, a back arrow,
 * an empty bottom bar, the new-shelf label and a plus icon. They are vals on a singleton object,
 * so each lambda is built once and reused. Because of that, callers can pass the same instances on
 * every recomposition.
 */
package shelves

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.miralia.bookdiary.R

object ShelvesScreenContentHolder {

    val titleContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.shelves_screen_title))
    }

    /**
     * The back arrow carries a localized description so screen readers can announce it.
     */
    val navigateBackIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.content_desc_navigate_back),
        )
    }

    // The bottom bar has no content of its own
    val bottomBarContent: @Composable RowScope.() -> Unit = {}

    val newShelfButtonContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.shelves_btn_new_shelf))
    }

    /**
     * The plus icon has no description because the button text beside it already names the action.
     */
    val addIconContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    }
}

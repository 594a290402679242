/*
 * Turns a string resource id into a composable that shows it as Text, and the id is resolved only
 * when composed.
 */
package app.signin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

internal fun TextResourceComposable(
    resId: Int,
): @Composable () -> Unit = {
    Text(text = stringResource(id = resId))
}

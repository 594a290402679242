/*
 * Builds an icon button that shows the shared back-arrow icon and runs the supplied callback on
 * click.
 */
package app.signin

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

internal fun NavigateBackButton(onBack: () -> Unit): @Composable () -> Unit = {
    val cb = remember(onBack) { InvokeCallbackAction(onBack) }

    IconButton(
        onClick = cb,
        content = navigateBackIcon,
    )
}

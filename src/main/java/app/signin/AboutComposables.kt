/*
 * Supplies the about screen's button content as lambdas, each showing one localized string
 * resource as Text and taking a RowScope receiver so it can fill a button's content slot.
 */
package app.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.miralia.bookdiary.R

@Suppress("ktlint:standard:function-naming")
val releaseNotesButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.about_btn_release_notes),
    )
}

@Suppress("ktlint:standard:function-naming")
val contactButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.about_btn_contact),
    )
}

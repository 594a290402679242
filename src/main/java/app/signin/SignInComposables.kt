/*
 * Holds the sign-in screen's reusable content lambdas, an icon, field labels and button texts,
 * each resolving its string resource when composed. The text therefore follows the current
 * configuration. Button texts take a RowScope receiver to fill a button's content slot, while the
 * icon and labels take none. A private lambda composes the email field with sample text.
 */
package app.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.miralia.bookdiary.R

/**
 * The content description comes from a resource so accessibility services can announce the action,
 * and the AutoMirrored arrow flips in right-to-left layouts.
 */
@Suppress("ktlint:standard:function-naming")
val navigateBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(id = R.string.content_desc_navigate_back),
    )
}

/**
 * Labels have no receiver, unlike the RowScope button texts below.
 */
@Suppress("ktlint:standard:function-naming")
val emailLabel: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.sign_in_email_label))
}

@Suppress("ktlint:standard:function-naming")
val passwordLabel: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.sign_in_password_label))
}

@Suppress("ktlint:standard:function-naming")
val signInButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.sign_in_button_text))
}

@Suppress("ktlint:standard:function-naming")
val registerButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.sign_in_button_register),
    )
}

@Suppress("ktlint:standard:function-naming")
val createAccountButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.create_account_button_text))
}

@Suppress("ktlint:standard:function-naming")
val requestNewPasswordButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.request_new_password_button_text),
    )
}

/**
 * Composes EmailTextField with a state prefilled with a sample address. It is private, so only
 * this file can reference it.
 */
@Suppress("ktlint:standard:function-naming")
private val SignInScreenPreview: @Composable () -> Unit = {
    EmailTextField(
        emailState = TextFieldState(
            text = "test@email.com",
        ),
    )
}

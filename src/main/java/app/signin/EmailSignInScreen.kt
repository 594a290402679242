/*
 * Builds the e-mail sign-in screen in Compose. It gets SignInViewModel from Koin, keeps the e-mail
 * and password in two remembered TextFieldStates, and shows the view model's state under the
 * buttons. Each button first validates the e-mail through TextFieldState, which also flags the
 * field invalid so that EmailTextField shows its error; only a valid address reaches the view
 * model. Once the state says the user is signed in, GoToBookListOnSignIn moves on to the book
 * list.
 */
package app.signin

import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.DestinationContent
import app.navigation.NavigateUpAction
import org.koin.androidx.compose.koinViewModel
import org.miralia.bookdiary.R

/**
 * The "emailSignIn" destination: sign in, register or ask for a new password with an e-mail
 * address, which is checked first.
 */
class EmailSignInScreen(private val navController: NavHostController) : DestinationContent {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val viewModel = koinViewModel<SignInViewModel>()
        val state by viewModel.state.collectAsStateWithLifecycle()
        // remember keeps the typed text across recompositions only; unlike rememberSaveable, it
        // loses the text on a configuration change.
        val emailState = remember { TextFieldState() }
        val passwordState = remember { TextFieldState() }
        // Called on every composition; it acts only once state.isSignedIn is true.
        GoToBookListOnSignIn(state, navController)
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = stringResource(id = R.string.btn_email_sign_in)) },
                    navigationIcon = NavigateBackButton(onBack = NavigateUpAction(navController)),
                )
            },
        ) { padding ->
            Column(
                modifier = Modifier.padding(padding).padding(horizontal = 24.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                EmailTextField(emailState = emailState)
                // The password field is masked and uses a password keyboard; the password is never
                // checked here, so an empty one goes on to the service.
                OutlinedTextField(
                    value = passwordState.text,
                    onValueChange = { passwordState.text = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = passwordLabel,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                )
                // An invalid address sends nothing and only marks the field as an error; a
                // new-password request sends the e-mail alone.
                SignInContent(
                    onSignIn = {
                        if (emailState.isValidEmail()) viewModel.signInWithEmail(emailState.text, passwordState.text)
                    },
                    onCreateAccount = {
                        if (emailState.isValidEmail()) viewModel.register(emailState.text, passwordState.text)
                    },
                    onRequestPassword = { if (emailState.isValidEmail()) viewModel.requestNewPassword(emailState.text) },
                )
                // Shows the spinner and the error from the same view model state that drives
                // navigation.
                SignInStatus(state)
            }
        }
    }
}

/** The e-mail screen's buttons. */
@Composable
fun SignInContent(onSignIn: () -> Unit, onCreateAccount: () -> Unit, onRequestPassword: () -> Unit) {
    // The three buttons stack inside the caller's Column; this composable adds no layout of its
    // own.
    Button(onClick = onSignIn, modifier = Modifier.fillMaxWidth(), content = signInButton)
    OutlinedButton(onClick = onCreateAccount, modifier = Modifier.fillMaxWidth(), content = registerButton)
    TextButton(onClick = onRequestPassword, content = requestNewPasswordButton)
}

@Composable
fun EmailTextField(emailState: TextFieldState, modifier: Modifier = Modifier) {
    // isError follows the state's isInvalid, which only isValidEmail sets, so typing alone doesn't
    // clear the error until the next button press.
    OutlinedTextField(
        value = emailState.text,
        onValueChange = { emailState.text = it },
        modifier = modifier.fillMaxWidth(),
        label = emailLabel,
        supportingText = EmailErrorText(emailState),
        isError = emailState.isInvalid,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        singleLine = true,
    )
}

/** A text field's text; an e-mail field's is invalid once it was used while being no address. */
class TextFieldState(text: String = "") {
    /**
     * Compose state, so a write from onValueChange recomposes the field.
     */
    var text by mutableStateOf(text)
    /**
     * Its setter is private, so only isValidEmail changes it.
     */
    var isInvalid by mutableStateOf(false)
        private set

    fun isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches().also { isInvalid = !it }
}

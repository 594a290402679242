/*
 * Builds the sign-in choice screen and the two composables that both sign-in screens share.
 * SignInRoute connects SignInViewModel's state and actions to the stateless SignInScreen. Three
 * buttons navigate to the e-mail route, anonymous sign-in calls the view model, and Google sign-in
 * runs through an activity-result launcher registered here. SignInStatus and GoToBookListOnSignIn
 * read only SignInScreenState, which lets the e-mail screen reuse them.
 */
package app.signin

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.BookListRoute
import app.navigation.DestinationContent
import app.navigation.EmailSignInRoute
import org.koin.androidx.compose.koinViewModel
import org.miralia.bookdiary.R

/**
 * The "signIn" destination: the ways to sign in. E-mail, registering and a new password go on to
 * the e-mail screen; Google's answers through its account picker.
 */
class SignInRoute(private val navController: NavHostController) : DestinationContent {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val viewModel = koinViewModel<SignInViewModel>()
        val state by viewModel.state.collectAsStateWithLifecycle()
        // The launcher has to be registered during composition, before any click can launch it;
        // any result other than RESULT_OK, such as a cancelled picker, does nothing and shows no
        // error.
        val googleSignIn = rememberLauncherForActivityResult(StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) viewModel.signInWithGoogle(it.data)
        }
        GoToBookListOnSignIn(state, navController)
        SignInScreen(
            state = state,
            onResetPassword = EmailSignInRoute(navController),
            onCreateAccount = EmailSignInRoute(navController),
            onSignInWithGoogle = {
                viewModel.beginGoogleSignIn { googleSignIn.launch(IntentSenderRequest.Builder(it).build()) }
            },
            onSignInWithEmail = EmailSignInRoute(navController),
            onSignInAnonymously = viewModel::signInAnonymously,
        )
    }
}

@Composable
fun SignInScreen(
    state: SignInScreenState,
    onResetPassword: () -> Unit,
    onCreateAccount: () -> Unit,
    onSignInWithGoogle: () -> Unit,
    onSignInWithEmail: () -> Unit,
    onSignInAnonymously: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(id = R.string.app_name), style = MaterialTheme.typography.headlineMedium)
        // The three sign-in buttons are disabled while a sign-in is under way; the two text
        // buttons below stay enabled.
        Button(onClick = onSignInWithGoogle, enabled = !state.isLoading, content = googleSignInButton)
        Button(onClick = onSignInWithEmail, enabled = !state.isLoading, content = emailSignInButton)
        OutlinedButton(onClick = onSignInAnonymously, enabled = !state.isLoading) {
            Text(text = stringResource(id = R.string.btn_anonymous_sign_in))
        }
        TextButton(onClick = onCreateAccount, content = createAccountButton)
        TextButton(onClick = onResetPassword, content = requestNewPasswordButton)
        SignInStatus(state)
    }
}

/** A sign-in under way, or the last failure's message. */
@Composable
internal fun SignInStatus(state: SignInScreenState) {
    // The view model clears the error when a sign-in starts, so the spinner and a message rarely
    // show together.
    if (state.isLoading) CircularProgressIndicator()
    state.error?.let {
        // The error colour becomes the content colour, so the message text drawn inside takes that
        // colour.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.error, content = TextResourceComposable(it))
    }
}

/** Once signed in, the book list takes sign-in's place. */
@Composable
internal fun GoToBookListOnSignIn(state: SignInScreenState, navController: NavHostController) {
    // LaunchedEffect(Unit) navigates once, when the flag first turns true, instead of on every
    // recomposition after that.
    if (state.isSignedIn) LaunchedEffect(Unit) { BookListRoute(navController)() }
}

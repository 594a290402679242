package app.signin

import androidx.annotation.StringRes

/**
 * What the sign-in screens show: a sign-in under way, a user signed in (the app then goes on to the
 * book list), whether that user's e-mail is verified (an anonymous user's never is), and the
 * message of the last failure as a string resource, or null.
 */
data class SignInScreenState(
    val isLoading: Boolean = false,
    val isSignedIn: Boolean = false,
    val emailVerified: Boolean = false,
    @StringRes val error: Int? = null,
)

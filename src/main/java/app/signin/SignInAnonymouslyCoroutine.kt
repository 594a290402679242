/*
 * Signs in anonymously through the repository with isLoading raised during the call. On success it
 * logs the user name, records the sign-in date and sets the signed-in and email-verified flags. On
 * failure it sets an error string resource.
 */
package app.signin

import app.logging.Logger
import org.miralia.bookdiary.R

internal suspend fun SignInViewModel.signInAnonymouslyCoroutine() {
    isLoading.value = true

    val signedIn = authRepository.signInAnonymously()

    // Cleared before branching, so both outcomes end with loading off.
    isLoading.value = false

    if (signedIn) {
        Logger.d("Anonymous Sign In successful: ${authRepository.currentUserName()}"
        )
        updateLastSignedInDate()

        isSignedIn.value = true
        emailVerified.value = authRepository.isEmailVerified()
    } else {
        error.value = R.string.sign_in_anonymous_sign_in_failed

        Logger.d("Anonymous Sign In failed")
    }
}

/*
 * Holds sign-in state as four MutableStateFlows combined into one SignInScreenState, shared
 * eagerly in viewModelScope so that a value exists before the UI collects. E-mail, register and
 * Google sign-in all run through signIn. signIn shows loading and clears the old error. On success
 * it records the sign-in date, reads e-mail verification, and only then marks the user signed in.
 */
package app.signin

import android.content.Intent
import android.content.IntentSender
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.UpdateLastSignedInDateUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.miralia.bookdiary.R

/**
 * Signs the user in: anonymously, with e-mail or with Google; registers and asks for a new
 * password. Each sign-in updates the last-signed-in date before the screens go on.
 */
class SignInViewModel(
    val authRepository: AuthRepository,
    val updateLastSignedInDate: UpdateLastSignedInDateUseCase,
) : ViewModel() {
    val isLoading = MutableStateFlow(false)
    val isSignedIn = MutableStateFlow(false)
    val emailVerified = MutableStateFlow(false)
    val error = MutableStateFlow<Int?>(null)

    /**
     * The constructor reference receives the four flows in their declaration order, so reordering
     * either the flows or the constructor parameters scrambles the state.
     */
    val state: StateFlow<SignInScreenState> =
        combine(isLoading, isSignedIn, emailVerified, error, ::SignInScreenState)
            .stateIn(viewModelScope, SharingStarted.Eagerly, SignInScreenState())

    fun signInAnonymously() {
        viewModelScope.launch { signInAnonymouslyCoroutine() }
    }

    fun signInWithEmail(email: String, password: String) =
        signIn(R.string.sign_in_failed) { signInWithEmail(email, password) }

    fun register(email: String, password: String) = signIn(R.string.sign_in_failed) { register(email, password) }

    /** Hands Google's account picker to launch; the picker's result goes to signInWithGoogle. */
    fun beginGoogleSignIn(launch: (IntentSender) -> Unit) {
        viewModelScope.launch {
            // A null sender means the picker couldn't start and shows the generic failure; the
            // caller does the actual launch.
            authRepository.beginGoogleSignIn()?.let(launch) ?: run { error.value = R.string.sign_in_failed }
        }
    }

    fun signInWithGoogle(result: Intent?) = signIn(R.string.sign_in_failed) { signInWithGoogle(result) }

    /** The service refuses an address that has no account. */
    fun requestNewPassword(email: String) {
        viewModelScope.launch {
            // A successful request clears the error; the request shows no loading state.
            error.value = if (authRepository.requestNewPassword(email)) null else R.string.email_sign_in_label_invalid_email
        }
    }

    private fun signIn(@StringRes failed: Int, signIn: suspend AuthRepository.() -> Boolean) {
        viewModelScope.launch {
            isLoading.value = true
            error.value = null
            val signedIn = authRepository.signIn()
            isLoading.value = false
            if (signedIn) {
                // isSignedIn is set last, so navigation starts only after the date is saved and
                // verification has been read.
                updateLastSignedInDate()
                emailVerified.value = authRepository.isEmailVerified()
                isSignedIn.value = true
            } else {
                error.value = failed
            }
        }
    }
}

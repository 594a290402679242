/*
 * Wraps FirebaseAuth and Google's SignInClient in suspending calls. Each Firebase request is a
 * Task that succeeds awaits; a failure is logged and becomes false instead of propagating. Google
 * sign-in takes two steps: beginGoogleSignIn yields the picker's IntentSender, and
 * signInWithGoogle receives the picker's result Intent and trades its ID token for a Firebase
 * credential.
 */
package app.signin

import android.content.Intent
import android.content.IntentSender
import app.logging.Logger
import app.util.AuthHelper
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.tasks.await

/**
 * Sign-in through Firebase Auth: anonymous, e-mail and Google's one-tap sign-in. Each request
 * answers whether the service granted it.
 */
class AuthRepository(
    private val auth: FirebaseAuth,
    private val signInClient: SignInClient,
) {
    suspend fun signInAnonymously(): Boolean = succeeds { auth.signInAnonymously() }

    suspend fun signInWithEmail(email: String, password: String): Boolean =
        succeeds { auth.signInWithEmailAndPassword(email, password) }

    /** Creates the account and signs in to it. */
    suspend fun register(email: String, password: String): Boolean =
        succeeds { auth.createUserWithEmailAndPassword(email, password) }

    suspend fun requestNewPassword(email: String): Boolean = succeeds { auth.sendPasswordResetEmail(email) }

    /** Google's account picker to launch, or null when it can't be shown. */
    suspend fun beginGoogleSignIn(): IntentSender? =
        runCatching { signInClient.beginSignIn(AuthHelper.buildAuthOptions()).await().pendingIntent.intentSender }
            .onFailure { Logger.d(it, "Google Sign In could not start") }
            .getOrNull()

    /** Signs in with the Google account that the picker's result names. */
    suspend fun signInWithGoogle(result: Intent?): Boolean = succeeds {
        // Reading the credential runs inside succeeds, so any exception here is logged and ends as
        // false.
        val idToken = signInClient.getSignInCredentialFromIntent(result).googleIdToken
        auth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
    }

    fun currentUserName(): String? = auth.currentUser?.displayName

    fun isEmailVerified(): Boolean = auth.currentUser?.isEmailVerified == true

    /**
     * await suspends until the task completes; isSuccess is true only when it completed without an
     * exception.
     */
    private suspend fun succeeds(request: () -> Task<*>): Boolean =
        runCatching { request().await() }
            .onFailure { Logger.d(it, "Auth request failed") }
            .isSuccess
}

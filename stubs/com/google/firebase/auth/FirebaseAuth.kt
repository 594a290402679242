// Stand-in for Firebase Authentication (com.google.firebase.auth), a sign-in service that can't be
// had here. Accounts live in memory for the run; only the members that the app calls are here.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    private class Account(val password: String?, val user: FirebaseUser)

    /** The e-mail accounts and the Google accounts that signed in, by e-mail address. */
    private val accounts = ConcurrentHashMap<String, Account>()

    /** The addresses that a new-password e-mail went to, oldest first. */
    val passwordResetEmails: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /**
     * Signs in as a new anonymous account.
     */
    fun signInAnonymously(): Task<AuthResult> = signIn(FirebaseUser(newUid(), isAnonymous = true))

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email]
        return if (account?.password == null || account.password != password) {
            fail("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.")
        } else {
            signIn(account.user)
        }
    }

    /** Creates an e-mail account and signs in to it, as the service does. */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = when {
        password.length < 6 -> fail("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more.")
        accounts.putIfAbsent(email, Account(password, FirebaseUser(newUid()))) != null ->
            fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
        else -> signIn(accounts.getValue(email).user)
    }

    fun sendPasswordResetEmail(email: String): Task<Void> {
        if (!accounts.containsKey(email)) return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.")
        passwordResetEmails += email
        return Tasks.forResult(null)
    }

    /** Signs in to the Google account whose e-mail the credential's ID token names. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val email = credential.idToken ?: return fail("ERROR_INVALID_CREDENTIAL", "The credential has no ID token.")
        // The ID token is taken as the e-mail address itself, unchecked, and a new Google user's
        // display name is that address; the real service verifies a signed token and takes the
        // name from the Google profile.
        return signIn(accounts.getOrPut(email) { Account(null, FirebaseUser(newUid(), email, true)) }.user)
    }

    fun signOut() {
        currentUser = null
    }

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    private fun <T> fail(code: String, message: String): Task<T> = Tasks.forException(FirebaseAuthException(code, message))

    private fun newUid() = UUID.randomUUID().toString().replace("-", "")

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser(
    val uid: String,
    val displayName: String? = null,
    val isEmailVerified: Boolean = false,
    val isAnonymous: Boolean = false,
)

class AuthResult(val user: FirebaseUser?)

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

/** A proof of identity from another provider, for signInWithCredential. */
class AuthCredential internal constructor(internal val idToken: String?)

object GoogleAuthProvider {
    /**
     * The access token is dropped here, and only the ID token reaches signInWithCredential.
     */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken)
}

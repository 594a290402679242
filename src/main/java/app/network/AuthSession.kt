/*
 * Reports sign-in by asking FirebaseAuth for its current user on every call, so the answer is
 * never cached.
 */
package app.network

import com.google.firebase.auth.FirebaseAuth

/**
 * The session that sign-in gives: someone is signed in while the auth has a current user.
 */
class AuthSession(private val auth: FirebaseAuth) {
    fun isLoggedIn(): Boolean = auth.currentUser != null
}

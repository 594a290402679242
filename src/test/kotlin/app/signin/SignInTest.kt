/*
 * Drives the sign-in screens of the launched app with nobody signed in, covering anonymous
 * sign-in, e-mail registration and sign-in, password reset, and Google sign-in followed by
 * sign-out. start runs before every test. assertSignedIn waits for the empty library, then checks
 * that a user exists and that the user preferences hold a last-signed-in date. withEmail opens the
 * e-mail form and fills both fields, with a default password. The e-mail tests check a refused
 * input and then an accepted one on the same form.
 */
package app.signin

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.miralia.bookdiary.AppRule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in from the app's start with nobody signed in: each way in signs the user in, updates the
 * last-signed-in date and goes on to the book list.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val app = AppRule()
    private val rule = app.compose
    private val auth = app.auth

    @Before
    fun start() = app.launch(signedIn = false)

    private fun withEmail(email: String, password: String = "secret1") {
        app.click("Sign in with e-mail")
        rule.onNodeWithText("E-mail").performTextInput(email)
        rule.onNodeWithText("Password").performTextInput(password)
    }

    private fun assertSignedIn() {
        // Waiting for the empty library first makes the checks run only after sign-in has finished
        // and the app has moved on.
        app.waitFor("Your library is empty")
        assertNotNull(auth.currentUser)
        val user = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("user", Context.MODE_PRIVATE)
        assertNotNull(user.getString("lastSignedInDate", null))
    }

    @Test
    fun signInAnonymously() {
        app.click("Continue without an account")
        assertSignedIn()
    }

    @Test
    fun registerWithAnEmailAddress() {
        // The address has no at sign or domain, so Register is refused first.
        withEmail("reader")
        app.click("Register")
        app.waitFor("Invalid e-mail address")
        assertNull(auth.currentUser)

        // performTextInput appends, so the field now holds the full address typed in two parts.
        rule.onNodeWithText("E-mail").performTextInput("@example.com")
        app.click("Register")
        assertSignedIn()
    }

    @Test
    fun signInWithEmail() {
        // Creating the account signs it in, so its uid is kept for the final check and the user is
        // signed out before the form is used.
        auth.createUserWithEmailAndPassword("known@example.com", "secret1")
        val uid = auth.currentUser!!.uid
        auth.signOut()
        withEmail("known@example.com", "wrong-password")
        app.click("Sign in")
        app.waitFor("Sign-in failed.")
        assertNull(auth.currentUser)

        // The wrong password is cleared first because text input appends.
        rule.onNodeWithText("Password").performTextClearance()
        rule.onNodeWithText("Password").performTextInput("secret1")
        app.click("Sign in")
        assertSignedIn()
        assertEquals(uid, auth.currentUser!!.uid)
    }

    @Test
    fun requestNewPassword() {
        auth.createUserWithEmailAndPassword("forgot@example.com", "secret1")
        auth.signOut()
        // An address with no account gets the same invalid-address message as a malformed one.
        withEmail("nobody@example.com")
        app.click("Request new password")
        app.waitFor("Invalid e-mail address")

        rule.onNodeWithText("E-mail").performTextClearance()
        rule.onNodeWithText("E-mail").performTextInput("forgot@example.com")
        app.click("Request new password")
        app.waitFor("Invalid e-mail address", shown = false)
        // The auth object records each reset request, and the last one must be for the known
        // address.
        assertEquals("forgot@example.com", auth.passwordResetEmails.last())
    }

    @Test
    fun signInWithGoogleThenSignOut() {
        app.click("Sign in with Google")
        // The user picks the account that Google's picker offers.
        app.scenario!!.onActivity { activity ->
            val picker = shadowOf(activity).lastIntentSenderRequest
            val picked = shadowOf(activity.application).nextStartedActivity
            // Dispatching the started intent as an OK result under the picker's request code
            // delivers it to the registered launcher, as if the picker had returned.
            activity.activityResultRegistry.dispatchResult(picker.requestCode, Activity.RESULT_OK, picked)
        }
        assertSignedIn()
        assertEquals("test.reader@example.com", auth.currentUser!!.displayName)
        // A Google account's e-mail is verified: no invite to sign up.
        rule.onNodeWithText("Sign up").assertDoesNotExist()

        // Signing out from the menu returns to the sign-in screen with no current user.
        app.menu("Sign out")
        app.waitFor("Continue without an account")
        assertNull(auth.currentUser)
    }
}

package app.signin

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in as the nav graph hosts it: each way in signs the user in, updates the last-signed-in
 * date and goes on to the book list.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    private val auth = FirebaseAuth.getInstance()

    @Before
    fun start() {
        auth.signOut()
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, "signIn") {
                composable("signIn") { SignInRoute(nav)(it) }
                composable("emailSignIn") { EmailSignInScreen(nav)(it) }
                composable("bookList") { Text("Book list") }
            }
        }
    }

    @After
    fun signOut() = auth.signOut()

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    private fun withEmail(email: String, password: String = "secret1") {
        click("Sign in with e-mail")
        rule.onNodeWithText("E-mail").performTextInput(email)
        rule.onNodeWithText("Password").performTextInput(password)
    }

    private fun assertSignedIn() {
        rule.onNodeWithText("Book list").assertExists()
        assertNotNull(auth.currentUser)
        val user = rule.activity.getSharedPreferences("user", Context.MODE_PRIVATE)
        assertNotNull(user.getString("lastSignedInDate", null))
    }

    @Test
    fun signInAnonymously() {
        click("Continue without an account")
        assertSignedIn()
    }

    @Test
    fun registerWithAnEmailAddress() {
        withEmail("reader")
        click("Register")
        rule.onNodeWithText("Invalid e-mail address").assertExists()
        assertNull(auth.currentUser)

        rule.onNodeWithText("E-mail").performTextInput("@example.com")
        click("Register")
        assertSignedIn()
    }

    @Test
    fun signInWithEmail() {
        auth.createUserWithEmailAndPassword("known@example.com", "secret1")
        val uid = auth.currentUser!!.uid
        auth.signOut()
        withEmail("known@example.com", "wrong-password")
        click("Sign in")
        rule.onNodeWithText("Sign-in failed.").assertExists()
        assertNull(auth.currentUser)

        rule.onNodeWithText("Password").performTextClearance()
        rule.onNodeWithText("Password").performTextInput("secret1")
        click("Sign in")
        assertSignedIn()
        assertEquals(uid, auth.currentUser!!.uid)
    }

    @Test
    fun requestNewPassword() {
        auth.createUserWithEmailAndPassword("forgot@example.com", "secret1")
        auth.signOut()
        withEmail("nobody@example.com")
        click("Request new password")
        rule.onNodeWithText("Invalid e-mail address").assertExists()

        rule.onNodeWithText("E-mail").performTextClearance()
        rule.onNodeWithText("E-mail").performTextInput("forgot@example.com")
        click("Request new password")
        rule.onNodeWithText("Invalid e-mail address").assertDoesNotExist()
        assertEquals("forgot@example.com", auth.passwordResetEmails.last())
    }

    @Test
    fun signInWithGoogle() {
        click("Sign in with Google")
        // The user picks the account that Google's picker offers.
        val picker = shadowOf(rule.activity).lastIntentSenderRequest
        val picked = shadowOf(rule.activity.application).nextStartedActivity
        rule.runOnUiThread { rule.activity.activityResultRegistry.dispatchResult(picker.requestCode, Activity.RESULT_OK, picked) }
        assertSignedIn()
        assertEquals("test.reader@example.com", auth.currentUser!!.displayName)
    }
}

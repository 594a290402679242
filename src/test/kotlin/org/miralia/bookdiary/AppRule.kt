/*
 * Brings up the whole app for a Robolectric test: a compose rule that owns no activity, a look-up
 * server started as soon as the rule is built, and the FirebaseAuth instance. apply sets the
 * server URL, the camera picture and the camera permission before each test. Tests call launch to
 * start MainActivity, then use menu, addMenu, click and waitFor to move through its screens, and
 * use get to read objects from the Koin graph.
 */
package org.miralia.bookdiary

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import lookup.LookupServer
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as the launcher starts it: MainActivity over the app's Koin graph, with the look-up server
 * on this machine and the camera (allowed) filming the test barcode. After each test the activity
 * closes first (a sync may still run), then the user is signed out and the server stops.
 */
class AppRule : TestRule {
    val compose = createEmptyComposeRule()
    /**
     * Started at construction, so its url is ready when apply puts it into the lookup.url
     * property.
     */
    val lookup = LookupServer().start()
    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    var scenario: ActivityScenario<MainActivity>? = null

    /**
     * The compose rule wraps this statement, so the setup below runs inside the compose rule's
     * own, and the teardown in finally runs before the compose rule's teardown, whether the test
     * passes or throws.
     */
    override fun apply(base: Statement, description: Description): Statement = compose.apply(object : Statement() {
        override fun evaluate() {
            System.setProperty("lookup.url", lookup.url)
            // A path relative to the working directory, unlike BarcodeAnalyzerTest, which finds
            // its picture through the class path.
            System.setProperty("books.camera.image", "src/test/resources/barcode/isbn-9780141439518.png")
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            try {
                base.evaluate()
            } finally {
                scenario?.close()
                auth.signOut()
                lookup.stop()
            }
        }
    }, description)

    /**
     * Inline and reified so the type argument reaches Koin's lookup; it reads the global context,
     * which throws if Koin has not been started.
     */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * (Re)starts the app; unless [signedIn] is false or someone is signed in, a Google reader signs
     * in first (whose e-mail is verified, so the book list invites no sign-up).
     */
    fun launch(signedIn: Boolean = true) {
        // Signing in before the activity starts means the app opens already signed in; a user
        // still signed in from an earlier launch in the same test is kept.
        if (signedIn && auth.currentUser == null) auth.signInWithCredential(GoogleAuthProvider.getCredential("google.reader@example.com", null))
        // Closing the previous activity first keeps only one scenario open, and that one is closed
        // after the test.
        scenario?.close()
        scenario = ActivityScenario.launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        compose.waitForIdle()
    }

    /**
     * Waits until a node with [text] shows (or, with [shown] false, none does); the first look-up
     * online starts the services, which takes a while here.
     */
    fun waitFor(text: String, shown: Boolean = true) = waitFor(hasText(text), shown)

    fun waitFor(matcher: SemanticsMatcher, shown: Boolean = true) =
        compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == shown }

    /**
     * Waits before clicking, so a node that appears late is still found instead of failing the
     * lookup at once.
     */
    fun click(text: String) = waitFor(text).also { compose.onNodeWithText(text).performClick() }

    /** Picks [item] from the book list's overflow menu (its button beside the title). */
    fun menu(item: String) {
        // The overflow button has no text to match, so it is found as the clickable node that sits
        // beside the Books title.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Books"))).performClick()
        click(item)
    }

    /** Picks [item] from the book list's add menu. */
    fun addMenu(item: String) {
        // Searches the unmerged tree, where child semantics are not folded into their parents.
        compose.onNodeWithText("Add book", useUnmergedTree = true).performClick()
        click(item)
    }
}

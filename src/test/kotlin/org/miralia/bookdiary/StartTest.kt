package org.miralia.bookdiary

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.runBlocking
import lookup.LookupServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, as the launcher starts it: MainActivity over the app's Koin graph, with the
 * look-up server on this machine and the camera filming the test image. Each case prints the texts
 * on the screen and saves a screenshot under target/screenshots (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val lookup = LookupServer().start()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun settings() {
        System.setProperty("lookup.url", lookup.url)
        System.setProperty("books.camera.image", "src/test/resources/barcode/isbn-9780141439518.png")
    }

    @After
    fun stop() {
        scenario.close()
        FirebaseAuth.getInstance().signOut()
        lookup.stop()
    }

    private fun launch() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        scenario = ActivityScenario.launch(launcher)
        rule.waitForIdle()
    }

    private fun show(name: String) {
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("$name: " + texts.joinToString(" | "))
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screenshots/$name.png").apply { parentFile?.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @Test
    fun opensOnSignInWhenNobodyIsSignedIn() {
        launch()
        rule.onNodeWithText("Sign in with Google").assertIsDisplayed()
        show("sign-in")
    }

    @Test
    fun opensOnTheBookListWhenSignedIn() {
        runBlocking { FirebaseAuth.getInstance().signInAnonymously().await() }
        launch()
        rule.onNodeWithText("Your library is empty").assertIsDisplayed()
        show("book-list")
    }
}

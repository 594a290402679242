/*
 * Checks which screen opens first, once signed out and once signed in. show gathers every Text
 * value from every semantics node, then draws the activity's decor view into an ARGB bitmap. The
 * class's NATIVE graphics mode is what makes that drawing produce real pixels under Robolectric.
 */
package org.miralia.bookdiary

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, as the launcher starts it (AppRule). Each case prints the texts on the screen and
 * saves a screenshot under target/screenshots (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val app = AppRule()
    private val rule = app.compose

    private fun show(name: String) {
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("$name: " + texts.joinToString(" | "))
        // onActivity needs the scenario that launch opened, so show must come after a launch.
        app.scenario!!.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Creates missing parent folders, so the first screenshot of a clean run can still be
            // written.
            val file = File("target/screenshots/$name.png").apply { parentFile?.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @Test
    fun opensOnSignInWhenNobodyIsSignedIn() {
        app.launch(signedIn = false)
        rule.onNodeWithText("Sign in with Google").assertIsDisplayed()
        show("sign-in")
    }

    @Test
    fun opensOnTheBookListWhenSignedIn() {
        app.launch()
        rule.onNodeWithText("Your library is empty").assertIsDisplayed()
        show("book-list")
    }
}

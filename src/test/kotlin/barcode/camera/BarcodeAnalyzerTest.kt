/*
 * Checks BarcodeAnalyzer against camera frames made from a picture in the test resources. film
 * names that picture in a system property and binds an ImageAnalysis whose wrapper counts every
 * frame and every close. It then drives the main looper until the test's condition holds. The
 * tests read the shared counters frames, closed and found to check both what was reported and that
 * each frame was closed.
 */
package barcode.camera

import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BarcodeAnalyzerTest {
    private val found = mutableListOf<String>()
    private var frames = 0
    private var closed = 0

    /** Films [picture] with the camera through a BarcodeAnalyzer until [done], then stops the camera and waits till every frame is closed. */
    private fun film(picture: String, done: () -> Boolean) {
        System.setProperty("books.camera.image", File(javaClass.getResource("/barcode/$picture")!!.toURI()).path)
        val context = RuntimeEnvironment.getApplication()
        var provider: ProcessCameraProvider? = null
        // Launched on the main scope and awaited by waitFor below, which idles the main looper
        // until provider has been set.
        MainScope().launch { provider = context.getCameraProvider() }
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        val analyzer = BarcodeAnalyzer { found += it }
        val analysis = ImageAnalysis.Builder().build()
        analysis.setAnalyzer(ContextCompat.getMainExecutor(context)) { frame ->
            frames++
            analyzer.analyze(object : ImageProxy by frame {
                override fun close() = frame.close().also { closed++ }
            })
        }
        waitFor { provider != null }
        provider!!.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, analysis)
        // Binding alone films nothing; frames flow only once the owner's lifecycle has started,
        // and resuming it passes through that state.
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        waitFor(done)
        provider!!.unbindAll()
        // Waits until every delivered frame has been closed, so a frame the analyzer leaves open
        // fails the test with a timeout.
        waitFor { closed == frames }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs queued main-thread work, including the analyzer calls posted to the main
            // executor, before each check.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun reportsTheIsbnOfTheBarcodeFilmedAndClosesEachFrame() {
        film("isbn-9780141439518.png") { found.isNotEmpty() }
        assertEquals(setOf("9780141439518"), found.toSet())
    }

    @Test
    fun framesWithNoBarcodeReportNothingAndAreClosed() {
        // With no barcode, found stays empty forever, so the test waits for three closed frames
        // instead.
        film("no-barcode.png") { closed >= 3 }
        assertEquals(emptyList<String>(), found)
        assertTrue(frames >= 3)
    }
}

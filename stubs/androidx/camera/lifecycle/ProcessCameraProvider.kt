// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle), with only the members
// that the app calls. This host has no camera device: its one camera films the picture in the image file
// (PNG, JPEG...) that the system property books.camera.image names. While a bound lifecycle is started,
// each ImageAnalysis gets that picture as YUV_420_888 frames, about ten a second, each frame once the one
// before is closed (CameraX's keep-only-latest). With no readable picture there is no camera to bind.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.ImageFormat
import android.media.Image
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.awt.image.BufferedImage
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO
import kotlin.concurrent.thread

class ProcessCameraProvider private constructor() {
    private val feeds = mutableListOf<Feed>()

    /**
     * The selector is ignored, and the returned Camera has no members. CameraX opens the camera
     * the selector matches and returns a Camera with cameraControl and cameraInfo.
     */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        val picture = System.getProperty("books.camera.image")?.let(::File)?.takeIf { it.canRead() }?.let(ImageIO::read)
            ?: throw IllegalArgumentException("No available camera can be found")
        for (analysis in useCases.filterIsInstance<ImageAnalysis>()) {
            feeds += Feed(lifecycleOwner, analysis, picture).also { lifecycleOwner.lifecycle.addObserver(it) }
        }
        return object : Camera {}
    }

    fun unbindAll() {
        feeds.toList().forEach { it.unbind() }
    }

    /** Films the picture for one analysis while the owner is started. */
    private inner class Feed(val owner: LifecycleOwner, val analysis: ImageAnalysis, val picture: BufferedImage) :
        LifecycleEventObserver {
        private var camera: Thread? = null

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> camera = thread(isDaemon = true, name = "camera") { film() }
                Lifecycle.Event.ON_STOP -> stop()
                Lifecycle.Event.ON_DESTROY -> unbind()
                else -> {}
            }
        }

        private fun film() = try {
            while (true) {
                val frame = Frame(YuvImage(picture))
                analysis.analyzer?.let { (executor, analyzer) -> executor.execute { analyzer.analyze(frame) } } ?: frame.close()
                frame.closed.await()
                Thread.sleep(100)
            }
        } catch (e: InterruptedException) {
        }

        private fun stop() {
            camera?.run { interrupt(); join() }
            camera = null
        }

        fun unbind() {
            stop()
            owner.lifecycle.removeObserver(this)
            feeds -= this
        }
    }

    /**
     * Closing only releases the latch that lets the next frame come, and the image stays open;
     * CameraX's ImageProxy.close also closes its image.
     */
    private class Frame(override val image: Image) : ImageProxy {
        val closed = CountDownLatch(1)
        override val imageInfo = object : ImageInfo {
            override val rotationDegrees = 0
        }

        override fun close() = closed.countDown()
    }

    /** The picture in YUV_420_888 (BT.601): a full-size Y plane, then U and V planes of half the width and height. */
    private class YuvImage(picture: BufferedImage) : Image() {
        private val columns = picture.width
        private val rows = picture.height
        private val timestamp = System.nanoTime()
        private val planes: Array<Plane>

        init {
            val halfWidth = (columns + 1) / 2
            val y = ByteArray(columns * rows)
            val u = ByteArray(halfWidth * ((rows + 1) / 2))
            val v = ByteArray(u.size)
            for (row in 0 until rows) for (col in 0 until columns) {
                val rgb = picture.getRGB(col, row)
                val r = rgb shr 16 and 255
                val g = rgb shr 8 and 255
                val b = rgb and 255
                y[row * columns + col] = ((66 * r + 129 * g + 25 * b + 128 shr 8) + 16).toByte()
                if (row % 2 == 0 && col % 2 == 0) {
                    u[row / 2 * halfWidth + col / 2] = ((-38 * r - 74 * g + 112 * b + 128 shr 8) + 128).toByte()
                    v[row / 2 * halfWidth + col / 2] = ((112 * r - 94 * g - 18 * b + 128 shr 8) + 128).toByte()
                }
            }
            planes = arrayOf(plane(y, columns), plane(u, halfWidth), plane(v, halfWidth))
        }

        private fun plane(bytes: ByteArray, rowStride: Int) = object : Plane() {
            private val buffer = ByteBuffer.wrap(bytes)
            override fun getRowStride() = rowStride
            override fun getPixelStride() = 1
            override fun getBuffer() = buffer
        }

        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = columns
        override fun getHeight() = rows
        override fun getTimestamp() = timestamp
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = planes
        override fun close() {}
    }

    companion object {
        private val instance by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { completer -> completer.set(instance); "ProcessCameraProvider" }
    }
}

// Stand-in for CameraX's core use cases and frames (androidx.camera:camera-core), with only the members
// that the app calls. The frames come from the stand-in ProcessCameraProvider (camera-lifecycle).
package androidx.camera.core

import android.media.Image
import java.util.concurrent.Executor

/** A use case that the camera provider binds to a lifecycle. */
abstract class UseCase

/** A camera that bindToLifecycle opened. */
interface Camera

/** Which camera to open; this host has one, the picture file. */
class CameraSelector private constructor() {
    companion object {
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

/** Hands each camera frame to an analyzer on its executor; the next frame waits till this one is closed. */
class ImageAnalysis private constructor() : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    @Volatile internal var analyzer: Pair<Executor, Analyzer>? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.analyzer = executor to analyzer
    }

    class Builder {
        fun build() = ImageAnalysis()
    }
}

/** One frame, open until it is closed. */
interface ImageProxy : AutoCloseable {
    /**
     * Only image and imageInfo are offered here, while CameraX's ImageProxy also gives format,
     * width, height, planes and crop rectangle.
     */
    val image: Image?
    val imageInfo: ImageInfo
    override fun close()
}

interface ImageInfo {
    val rotationDegrees: Int
}

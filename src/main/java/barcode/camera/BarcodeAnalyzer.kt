/*
 * Turns each CameraX analysis frame into an ML Kit InputImage and queues it on a barcode scanner
 * limited to one format flag, then attaches ProcessListener, with the frame and this analyzer, to
 * the resulting task. YUV frames are wrapped directly with their rotation, while format 256 frames
 * are decoded to a bitmap and rotated in pixels first. The closed flag and the lock on scanner
 * together keep close() from interleaving with the check-and-process step in analyze.
 */
package barcode.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.os.SystemClock

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.BarcodeScanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy


import com.google.mlkit.vision.barcode.BarcodeScanning

import com.google.mlkit.vision.common.InputImage

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

import com.google.mlkit.vision.barcode.BarcodeScannerOptions

import com.google.mlkit.vision.barcode.common.Barcode

class BarcodeAnalyzer(val onBarcodeFound: (String) -> Unit) : ImageAnalysis.Analyzer {
    /**
     * Read and written only while holding the scanner lock, so a frame checked as open cannot
     * reach a scanner closed in between.
     */
    val closed = AtomicBoolean(false)
    val scanner: BarcodeScanner = let {
        // 32 = EAN-13 format flag
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(32).build()
        BarcodeScanning.getClient(
            options,
        )
    }

    /**
     * Takes the same lock as the task creation in analyze, so a close waits for any in-progress
     * process call to be queued first.
     */
    fun close() = synchronized(scanner) { closed.set(true); scanner.close() }

    /**
     * Results from the scanner reach ProcessListener,
     * which holds the ImageProxy and runs on success and on failure.
     */
    override fun analyze(imageProxy: ImageProxy) {
        Timber.d("analyze()")

        // With no underlying image the proxy is closed at once, so the frame is released without
        // scanning.
        val mediaImage = imageProxy.image ?: return imageProxy.close()
        val rotation = imageProxy.imageInfo.rotationDegrees
        var start = SystemClock.elapsedRealtime()


        // Any other format makes require throw before any decoding starts.
        require(
            mediaImage.format == ImageFormat.YUV_420_888
                    || mediaImage.format == 256
        ) { "Only JPEG and YUV_420_888 are supported now" }

        val image: InputImage
        // byteLimit is only logged: the raw buffer size for format 256, an estimated full frame
        // size for YUV.
        val byteLimit = if (mediaImage.format == 256) {
            val limit = mediaImage.planes[0].buffer.limit()
            require(mediaImage.format == 256) { "Only JPEG is supported now" }
            val jpegPlanes = mediaImage.planes
            if (jpegPlanes == null || jpegPlanes.size != 1) {
                throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
            }
            val buffer = jpegPlanes[0].buffer
            // Rewinding lets the whole buffer be copied even if its position was moved earlier.
            buffer.rewind()
            val remaining = buffer.remaining()
            val bytes = ByteArray(remaining)
            buffer.get(bytes)
            val decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining)
            val width = decoded.width
            val height = decoded.height
            // For JPEG the rotation is applied to the pixels here, so InputImage gets no separate
            // rotation, unlike the YUV path.
            val rotated = if (rotation == 0) {
                Bitmap.createBitmap(decoded, 0, 0, width, height)
            } else {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                // The filter flag smooths pixels resampled by the rotation.
                Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true)
            }
            image = InputImage.fromBitmap(rotated, 0)
            limit
        } else {
            // Rewinds every plane so ML Kit reads each buffer from the start.
            for (plane in mediaImage.planes) plane.buffer?.rewind()
            image = InputImage.fromMediaImage(mediaImage, rotation)
            // Plane 0 holds luma, and the two 4:2:0 chroma planes add about half as much again, so
            // a limit of 307200 logs 460800.
            mediaImage.planes[0].buffer.limit() * 3 / 2
        }

        Timber.d(
            "Frame format %d, source %d, started at %d ms, height %d, width %d, %d bytes, rotation %d",
            mediaImage.format,
            5,
            start,
            mediaImage.height,
            mediaImage.width,
            byteLimit,
            rotation
        )

        // reject closed detectors and frames smaller than 32x32 before queuing detection
        val task: Task<List<Barcode>> = synchronized(scanner) {
            if (closed.get()) {
                Tasks.forException(MlKitException("This detector is already closed!", 14))
            } else if (image.width >= 32 && image.height >= 32) {
                scanner.process(image)
            } else {
                Tasks.forException(MlKitException("InputImage width and height should be at least 32!", 3))
            }
        }

        task
            .addOnCompleteListener(
                ProcessListener(imageProxy, this)
            )
    }

}

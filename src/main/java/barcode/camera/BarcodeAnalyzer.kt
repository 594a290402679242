package barcode.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.os.SystemClock

import com.google.android.gms.internal.mlkit_vision_barcode.zzui
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl

import camera.ImageAnalysis
import camera.ImageProxy

import components.ComponentContext

import detection.DetectTask

import imaging.FrameImage

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import logging.Logger

import options.ScannerOptions

import scanning.BarcodeDetector
import scanning.ResultContinuation
import scanning.ScannerDependencies
import scanning.ScannerVariant

class BarcodeAnalyzer(val onBarcodeFound: (String) -> Unit) : ImageAnalysis.Analyzer {
    val closed = AtomicBoolean(false)
    val scanner: BarcodeScannerImpl = let {
        // 32 = EAN-13 format flag
        val options = ScannerOptions(32)
        val component = ComponentContext.getInstance().get(ScannerDependencies::class.java)
        val clientVersion = if (ScannerVariant.isBundled()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"
        BarcodeScannerImpl(
            options,
            component.detectors.get(options) as BarcodeDetector,
            component.executors.provider.get() as Executor,
            zzui.zzb(clientVersion)
        )
    }

    override fun close() {}

    /**
     * Results from the scanner pass through ResultContinuation and then reach ProcessListener,
     * which holds the ImageProxy and runs on success and on failure.
     */
    override fun analyze(imageProxy: ImageProxy) {
        Logger.instance.log("analyze()")

        // A frame with no underlying image is skipped and no detection starts.
        val mediaImage = imageProxy.image ?: return
        val rotation = imageProxy.imageInfo.rotationDegrees
        var start = SystemClock.elapsedRealtime()

        FrameImage.checkRotation(rotation)

        // 256 is ImageFormat.JPEG, so any other format throws IllegalArgumentException here.
        require(
            mediaImage.format == ImageFormat.YUV_420_888
                    || mediaImage.format == 256
        ) { "Only JPEG and YUV_420_888 are supported now" }

        val image: FrameImage
        val byteLimit = if (mediaImage.format == 256) {
            val limit = mediaImage.planes[0].buffer.limit()
            require(mediaImage.format == 256) { "Only JPEG is supported now" }
            val jpegPlanes = mediaImage.planes
            if (jpegPlanes == null || jpegPlanes.size != 1) {
                throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
            }
            val buffer = jpegPlanes[0].buffer
            // Rewinding makes sure the whole payload is copied, even if the buffer position was
            // already moved.
            buffer.rewind()
            val remaining = buffer.remaining()
            val bytes = ByteArray(remaining)
            buffer.get(bytes)
            val decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining)
            val width = decoded.width
            val height = decoded.height
            // For JPEG the rotation is applied to the pixels here, so FrameImage gets no separate
            // rotation, unlike the YUV path.
            val rotated = if (rotation == 0) {
                Bitmap.createBitmap(decoded, 0, 0, width, height)
            } else {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                // A matrix rotation of 90 or 270 gives a bitmap sized to the rotated bounds, so
                // width and height swap.
                Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true)
            }
            image = FrameImage(rotated)
            limit
        } else {
            // Rewinding every plane lets detection read each one from its start.
            for (plane in mediaImage.planes) plane.buffer?.rewind()
            image = FrameImage(mediaImage, mediaImage.width, mediaImage.height, rotation)
            // The estimate is 1.5 times the first plane's limit. A 307200-byte Y plane for 640x480
            // gives 460800.
            mediaImage.planes[0].buffer.limit() * 3 / 2
        }

        zzmu.zza(
            zzms.zzb("vision-common"),
            mediaImage.format,
            5,
            start,
            mediaImage.height,
            mediaImage.width,
            byteLimit,
            rotation
        )

        // reject closed detectors and frames smaller than 32x32 before queuing detection
        val task: Task<Any> = synchronized(scanner) {
            // The closed check and the queuing run under the scanner's lock as one step.
            if (scanner.a.get()) {
                Tasks.forException(MlKitException("This detector is already closed!", 14))
            } else if (image.width >= 32 && image.height >= 32) {
                scanner.b.a(scanner.d, DetectTask(scanner, image), scanner.c.token)
            } else {
                Tasks.forException(MlKitException("InputImage width and height should be at least 32!", 3))
            }
        }

        task.onSuccessTask(ResultContinuation(scanner, image.width, image.height))
            .addOnCompleteListener(
                ProcessListener(imageProxy, this)
            )
    }

}

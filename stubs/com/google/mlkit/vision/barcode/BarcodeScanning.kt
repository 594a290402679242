// Stand-in for ML Kit's barcode scanning (com.google.mlkit:barcode-scanning), with only the members that the
// app calls. It has no detector model of its own: it hands the image's grey levels on to ZXing, which finds
// the barcodes of the formats that the options ask for, on a background thread as ML Kit does.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.io.Closeable
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = ZxingBarcodeScanner(options.formats)
}

interface BarcodeScanner : Closeable {
    fun process(image: InputImage): Task<List<Barcode>>
}

class BarcodeScannerOptions private constructor(internal val formats: Int) {
    class Builder {
        private var formats = 0

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) = apply { formats = moreFormats.fold(format, Int::or) }

        fun build() = BarcodeScannerOptions(formats)
    }
}

/** ML Kit's format flags as ZXing's formats; no flags ask for all. */
private val FORMATS = mapOf(Barcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13)

private val worker = Executors.newSingleThreadExecutor { Thread(it, "barcode-scanner").apply { isDaemon = true } }

private class ZxingBarcodeScanner(formats: Int) : BarcodeScanner {
    /**
     * Only EAN-13 has a mapping in FORMATS, so flags for any other format add nothing here, unlike
     * ML Kit, which reads every format it lists.
     */
    private val hints = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to FORMATS.filterKeys { formats == 0 || it and formats != 0 }.values.toList(),
        DecodeHintType.TRY_HARDER to true,
    )
    private val closed = AtomicBoolean()

    override fun process(image: InputImage): Task<List<Barcode>> =
        if (closed.get()) Tasks.forException(MlKitException("This detector is already closed!", 14))
        else TaskCompletionSource<List<Barcode>>().apply {
            worker.execute {
                try {
                    setResult(scan(image))
                } catch (e: Exception) {
                    setException(e)
                }
            }
        }.task

    override fun close() = closed.set(true)

    private fun scan(image: InputImage): List<Barcode> {
        val (grey, width, height) = greyLevels(image)
        val picture = BinaryBitmap(HybridBinarizer(PlanarYUVLuminanceSource(grey, width, height, 0, 0, width, height, false)))
        return try {
            // Each result keeps only its text; ML Kit's Barcode also gives the format, bounding
            // box and corner points.
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(picture, hints).map { Barcode(it.text) }
        } catch (e: NotFoundException) {
            emptyList()
        }
    }

    /** The image's grey levels row by row, with its width and height, turned upright by its rotation. */
    private fun greyLevels(image: InputImage): Triple<ByteArray, Int, Int> {
        var width = image.width
        var height = image.height
        var grey = ByteArray(width * height)
        val media = image.mediaImage
        if (media != null) {
            // YUV_420_888: the Y plane is the grey image, one byte a pixel
            val plane = media.planes[0]
            val buffer = plane.buffer.duplicate()
            for (row in 0 until height) {
                buffer.position(row * plane.rowStride)
                buffer.get(grey, row * width, width)
            }
        } else {
            val pixels = IntArray(width * height)
            image.bitmap!!.getPixels(pixels, 0, width, 0, 0, width, height)
            for (i in pixels.indices) {
                val p = pixels[i]
                grey[i] = ((299 * (p shr 16 and 255) + 587 * (p shr 8 and 255) + 114 * (p and 255)) / 1000).toByte()
            }
        }
        repeat(image.rotationDegrees / 90 % 4) {
            // a quarter turn clockwise
            val turned = ByteArray(grey.size)
            for (row in 0 until height) for (col in 0 until width) turned[col * height + height - 1 - row] = grey[row * width + col]
            grey = turned
            width = height.also { height = width }
        }
        return Triple(grey, width, height)
    }
}

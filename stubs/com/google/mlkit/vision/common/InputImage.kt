// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common), with only the members that the app calls;
// the stand-in barcode scanner reads the picture from it.
package com.google.mlkit.vision.common

import android.graphics.Bitmap
import android.media.Image

class InputImage private constructor(
    internal val bitmap: Bitmap?,
    internal val mediaImage: Image?,
    val width: Int,
    val height: Int,
    internal val rotationDegrees: Int,
) {
    companion object {
        /**
         * Any rotation is taken here, while ML Kit throws unless it is 0, 90, 180 or 270.
         */
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int) =
            InputImage(null, image, image.width, image.height, rotationDegrees)

        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) =
            InputImage(bitmap, null, bitmap.width, bitmap.height, rotationDegrees)
    }
}

// Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning), with only the members that the app calls.
package com.google.mlkit.vision.barcode.common

class Barcode internal constructor(val rawValue: String?) {
    companion object {
        const val FORMAT_EAN_13 = 32
    }
}

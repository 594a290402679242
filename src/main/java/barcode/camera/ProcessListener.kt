package barcode.camera

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Ends the scan of one frame: the first barcode found in it goes to the analyzer's onBarcodeFound, and the
 * frame is closed on success and on failure alike, so that the camera sends the next one.
 */
class ProcessListener(val imageProxy: ImageProxy, val analyzer: BarcodeAnalyzer) : OnCompleteListener<List<Barcode>> {
    override fun onComplete(task: Task<List<Barcode>>) {
        try {
            if (task.isSuccessful) task.result.firstNotNullOfOrNull { it.rawValue }?.let(analyzer.onBarcodeFound)
        } finally {
            imageProxy.close()
        }
    }
}

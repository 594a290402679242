package barcode.camera

import androidx.camera.lifecycle.ProcessCameraProvider

import coroutines.CancellableContinuation

import futures.ListenableFuture

import java.util.concurrent.ExecutionException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import logging.Logger

class CameraInitializer(
    val continuation: CancellableContinuation<ProcessCameraProvider>,
    val future: ListenableFuture<ProcessCameraProvider>
) : Runnable {

    /**
     * Only ExecutionException and InterruptedException reach the continuation as failures. Any
     * other exception escapes run, and the continuation is then never resumed.
     */
    override fun run() {
        try {
            continuation.resume(future.get())
        } catch (e: ExecutionException) {
            Logger.instance.error(e, "Failed to init camera")
            continuation.resumeWithException(e)
        } catch (e: InterruptedException) {
            Logger.instance.error(e, "Failed to init camera")
            continuation.resumeWithException(e)
        }
    }
}

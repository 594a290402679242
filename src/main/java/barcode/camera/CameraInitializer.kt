package barcode.camera

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.ExecutionException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import timber.log.Timber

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
            Timber.e(e, "Failed to init camera")
            continuation.resumeWithException(e)
        } catch (e: InterruptedException) {
            Timber.e(e, "Failed to init camera")
            continuation.resumeWithException(e)
        }
    }
}

/**
 * CameraX's camera provider, once it is ready: a screen awaits it before it binds its use cases to its
 * lifecycle. CameraInitializer hands the provider on from the future.
 */
suspend fun Context.getCameraProvider(): ProcessCameraProvider = suspendCancellableCoroutine { continuation ->
    val future = ProcessCameraProvider.getInstance(this)
    future.addListener(CameraInitializer(continuation, future), ContextCompat.getMainExecutor(this))
}

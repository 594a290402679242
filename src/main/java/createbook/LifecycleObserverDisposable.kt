/*
 * Wraps an owner and an observer as a disposable effect result, so that ending the effect removes
 * the observer from the owner's lifecycle.
 */
package createbook

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver
import androidx.compose.runtime.DisposableEffectResult

/**
 * Removes the observer from the owner's lifecycle when disposed.
 */
class LifecycleObserverDisposable(val owner: LifecycleOwner,
                                  val observer: LifecycleObserver): DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change, after which the
     * observer gets no further lifecycle events.
     */
    override fun dispose() {
        owner.lifecycle
            .removeObserver(
                observer,
            )
    }
}

package createbook

import androidx.lifecycle.p_2
import observers.LifecycleWatcher
import runtime.DisposeHandle

/**
 * Removes the observer from the owner's lifecycle when disposed.
 */
class LifecycleObserverDisposable(val owner: p_2,
                                  val observer: LifecycleWatcher): DisposeHandle {
    /**
     * The handle keeps owner and observer referenced for its whole lifetime.
     */
    override fun dispose() {
        owner.w()
            .c(
                observer,
            )
    }
}

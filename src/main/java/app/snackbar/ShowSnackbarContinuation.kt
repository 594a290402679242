package app.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarVisuals
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine

// Continuation state for SnackbarHostState.showSnackbar
class ShowSnackbarContinuation(
    val owner: SnackbarHostState,
    val completion: Continuation<Any?>?
) : Continuation<Any?> {
    // The library's continuation classes are internal: this one runs in the context of its completion.
    override val context get() = completion!!.context

    @JvmField
    var label: Int = 0

    @JvmField
    var mutex: kotlinx.coroutines.sync.Mutex? = null

    // Stored unboxed, as handed in on resumption
    var result: Result<Any?> = Result.success(null)

    @JvmField
    var hostState: SnackbarHostState? = null

    @JvmField
    var snackbarData: SnackbarVisuals? = null
    override fun resumeWith(result: Result<Any?>) {
        this.result = result
        // Setting the sign bit marks the call as a resumption rather than a fresh call; the lower
        // bits still hold the step.
        label = label or Int.MIN_VALUE
        return suspend { owner.showSnackbar(snackbarData!!) }.startCoroutine(completion!!)
    }

}

package app.snackbar

import androidx.compose.material3.SnackbarHostState
import app.snackbar.y7_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for SnackbarHostState.showSnackbar
class ShowSnackbarContinuation(
    val owner: SnackbarHostState,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var mutex: zd.a_2? = null

    // Stored unboxed, as handed in on resumption
    var result: Result<Any?> = Result.success(null)

    @JvmField
    var hostState: SnackbarHostState? = null

    @JvmField
    var snackbarData: y7_2? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the call as a resumption rather than a fresh call; the lower
        // bits still hold the step.
        label = label or Int.MIN_VALUE
        return owner.showSnackbar(null, this)
    }

}

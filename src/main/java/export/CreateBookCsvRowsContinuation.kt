/*
 * Lets ExportLibraryUseCase.createBookCsvRows continue after a suspension: it keeps the resumed
 * value and resume point, then hands itself back to that function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package export

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [ExportLibraryUseCase.createBookCsvRows]. */
internal class CreateBookCsvRowsContinuation(
    val useCase: ExportLibraryUseCase, completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Any? = null
    /**
     * Resume point read by createBookCsvRows; the sign bit flags a re-entry rather than a first
     * call.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as resumed before re-entering the function.
        this.label = this.label or Int.MIN_VALUE
        return useCase.createBookCsvRows(this)
    }
}

/*
 * Lets ExportLibraryUseCase.createShelvesCsvRows continue after a suspension. Besides the resumed
 * value and resume point, it holds that function's receiver, collected rows, iterator, current
 * book and its shelves, so work inside a loop picks up at the same element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package export

import dev.miralia.books.data.model.book.Book
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [ExportLibraryUseCase.createShelvesCsvRows]. */
internal class CreateShelvesCsvRowsContinuation(
    val useCase: ExportLibraryUseCase, completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    // Locals kept across suspension points.
    var receiver: ExportLibraryUseCase? = null
    var rows: MutableCollection<Any?>? = null
    var iterator: Iterator<Any?>? = null
    var book: Book? = null
    var bookShelves: MutableCollection<Any?>? = null
    var result: Any? = null
    /**
     * Resume point; the sign bit set on resume tells createShelvesCsvRows it is being re-entered.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as resumed before re-entering the function.
        this.label = this.label or Int.MIN_VALUE
        return useCase.createShelvesCsvRows(this)
    }
}

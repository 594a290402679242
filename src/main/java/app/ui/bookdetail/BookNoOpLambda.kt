/*
 * A single shared Book callback that ignores its argument and does nothing.
 */
package app.ui.bookdetail

import dev.miralia.books.data.model.book.Book
import kotlin.jvm.internal.Lambda

object BookNoOpLambda : Lambda<Unit>(1), (Book) -> Unit {
	override fun invoke(it: Book) {
	}
}

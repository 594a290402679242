package app.ui.rating

import dev.miralia.books.data.model.book.Book

// All items share the same (null) content type
internal fun ItemTypeLambda(items: List<Book>): (Int) -> Any? = { index: Int ->
    items[index]
    null
}

package app.ui.rating

import dev.miralia.books.data.model.book.Book

// Item key: the raw value of the book id
internal fun BookIdSelector(): (Int, Book) -> Any = { _: Int, book: Book -> book.id.value }

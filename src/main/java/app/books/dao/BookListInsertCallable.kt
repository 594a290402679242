/*
 * Upserts a list of books in one transaction, so if any row throws, endTransaction rolls back the
 * whole list and none of it is kept.
 */
package app.books.dao

import dev.miralia.books.data.model.book.BookEntity
import java.util.concurrent.Callable

internal class BookListInsertCallable(
  val dao: BookDao,
  val books: List<BookEntity>,
) : Callable<Unit> {
  override fun call() {
    val db = dao.__db
    db.beginTransaction()
    try {
      dao.bookListInsertionAdapter.upsert(books)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }
}

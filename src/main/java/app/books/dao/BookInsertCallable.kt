/*
 * Inserts one book through the DAO's insertion adapter inside a transaction; if the insert throws,
 * endTransaction rolls it back.
 */
package app.books.dao

import dev.miralia.books.data.model.book.BookEntity
import java.util.concurrent.Callable

internal class BookInsertCallable(
  val dao: BookDao,
  val book: BookEntity,
) : Callable<Unit> {
  override fun call() {
    val db = dao.__db
    db.beginTransaction()
    try {
      dao.bookInsertionAdapter.insert(book)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }
}

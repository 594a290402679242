/*
 * Binds the book id's value at index 1 of dao.deleteBookStatement's statement and runs x on
 * dao.__db between c and a finally n. An outer finally hands the statement back through d.
 */
package app.books.dao

import dev.miralia.books.data.model.book.Book
import java.util.concurrent.Callable

public class DeleteBookByIdCallable(
  private val dao: BookDaoImpl,
  private val bookId: Book.Id,
) : Callable<Unit> {
  public override fun call() {
    val _stmt: e5.f_2 = dao.deleteBookStatement.a()
    val _db: a5.l_2 = dao.__db
    // A null value throws IllegalStateException here, before c, so x is never reached.
    _stmt.u(1,
        bookId?.value ?: error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column."))
    try {
      _db.c()
      try {
        _stmt.x()
        _db.r()
      } finally {
        _db.n()
      }
    } finally {
      dao.deleteBookStatement.d(_stmt)
    }
  }
}

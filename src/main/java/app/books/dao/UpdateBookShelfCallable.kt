/*
 * Binds bookId at 1 and shelfId's value at 2 of dao.updateBookShelfStatement's statement. It runs
 * x on dao.__db between c and a finally n, then hands the statement back through d.
 */
package app.books.dao

import dev.miralia.books.data.model.book.Book
import java.util.concurrent.Callable

public class UpdateBookShelfCallable(
  private val dao: BookDaoImpl,
  private val bookId: String,
  private val shelfId: Book.Id,
) : Callable<Unit> {
  public override fun call() {
    val _stmt: e5.f_2 = dao.updateBookShelfStatement.a()
    val _db: a5.l_2 = dao.__db
    _stmt.u(1, bookId)
    // A null value throws IllegalStateException here, before c runs.
    _stmt.u(2,
        shelfId?.value ?: error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column."))
    try {
      _db.c()
      try {
        _stmt.x()
        _db.r()
      } finally {
        _db.n()
      }
    } finally {
      dao.updateBookShelfStatement.d(_stmt)
    }
  }
}

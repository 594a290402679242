/*
 * Binds bookId, sortType and shelfId's value at indexes 1 to 3 of dao.updateShelfStatement's
 * statement. It runs x on dao.__db between c and a finally n, then hands the statement back
 * through d.
 */
package app.books.dao

import dev.miralia.books.data.model.book.Book
import java.util.concurrent.Callable

public class UpdateShelfCallable(
  private val dao: BookDaoImpl,
  private val bookId: String,
  private val sortType: String,
  private val shelfId: Book.Id?,
) : Callable<Unit> {
  public override fun call() {
    val _stmt: e5.f_2 = dao.updateShelfStatement.a()
    val _db: a5.l_2 = dao.__db
    var _argIndex: Int = 1
    _stmt.u(_argIndex, bookId)
    _argIndex = 2
    _stmt.u(_argIndex, sortType)
    _argIndex = 3
    _stmt.u(_argIndex,
        shelfId?.value ?: run {
          // This throw comes before the try whose finally calls d, so the statement is handed back
          // through d here before error throws IllegalStateException.
          dao.updateShelfStatement.d(_stmt)
          error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
        })
    try {
      _db.c()
      try {
        _stmt.x()
        _db.r()
      } finally {
        _db.n()
      }
    } finally {
      dao.updateShelfStatement.d(_stmt)
    }
  }
}

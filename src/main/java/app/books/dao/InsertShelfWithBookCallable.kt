/*
 * Binds five values to dao.insertShelfWithBookStatement's statement and runs x on dao.__db between
 * c and a finally n, handing the statement back through d. bookId and pinnedDate are non-null and
 * bound directly. sortOrder, widened to Long for O, and sortType go through u0 when null.
 */
package app.books.dao

import dev.miralia.books.data.model.book.Book
import java.util.concurrent.Callable

public class InsertShelfWithBookCallable(
  private val dao: NoteDaoImpl,
  private val bookId: String,
  private val sortOrder: Int?,
  private val sortType: String?,
  private val pinnedDate: String,
  private val shelfId: Book.Id?,
) : Callable<Unit> {
  public override fun call() {
    val _stmt: e5.f_2 = dao.insertShelfWithBookStatement.a()
    val _db: a5.l_2 = dao.__db
    var _argIndex: Int = 1
    _stmt.u(_argIndex, bookId)
    _argIndex = 2
    if (sortOrder == null) {
      _stmt.u0(_argIndex)
    } else {
      _stmt.O(_argIndex, sortOrder.toLong())
    }
    _argIndex = 3
    if (sortType == null) {
      _stmt.u0(_argIndex)
    } else {
      _stmt.u(_argIndex, sortType)
    }
    _argIndex = 4
    _stmt.u(_argIndex, pinnedDate)
    _argIndex = 5
    _stmt.u(_argIndex,
        shelfId?.value ?: run {
          // error throws outside the try whose finally calls d, so d is called here first. A null
          // shelfId or value binds nothing at 5 and never reaches c.
          dao.insertShelfWithBookStatement.d(_stmt)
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
      dao.insertShelfWithBookStatement.d(_stmt)
    }
  }
}

/*
 * Executes the statement from dao.clearBooksStatement once on dao.database, with n in a finally
 * after c returns, and an outer finally handing the statement back through d.
 */
package app.books.dao

import java.util.concurrent.Callable

public class ClearBooksCallable(
  private val dao: SearchBookResultDao_Impl,
) : Callable<Unit> {
  public override fun call() {
    val _stmt: e5.f_2 = dao.clearBooksStatement.a()
    val _db: a5.l_2 = dao.database
    try {
      _db.c()
      try {
        _stmt.x()
        _db.r()
      } finally {
        _db.n()
      }
    } finally {
      dao.clearBooksStatement.d(_stmt)
    }
  }
}

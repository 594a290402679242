/*
 * Binds a timestamp and a book id to the DAO's shared soft-delete-by-book statement and runs it
 * inside a transaction.
 */
package app.books.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class DeleteRatingCallable(
  private val dao: ShelfWithBookDaoImpl,
  private val timestamp: String,
  private val bookId: String?,
) : Callable<Unit> {
  public override fun call() {
    val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfSoftDeleteByBookQuery.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, timestamp)
    _argIndex = 2
    if (bookId == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    _stmt.bindString(_argIndex, bookId)
    // The outer finally hands the statement back for reuse even when the update or the commit
    // throws, so later calls can acquire it again.
    try {
      dao.__db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        dao.__db.setTransactionSuccessful()
      } finally {
        dao.__db.endTransaction()
      }
    } finally {
      dao.__preparedStmtOfSoftDeleteByBookQuery.release(_stmt)
    }
  }
}

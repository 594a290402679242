/*
 * Binds a shelf id and a book id to the DAO's shared synced statement and runs it as one
 * transaction.
 */
package app.books.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class ShelfWithBookMarkSyncedCallable(
  private val dao: ShelfWithBookDaoImpl,
  private val shelfId: String,
  private val bookId: String?,
) : Callable<Unit> {
  public override fun call() {
    val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfSyncedQuery.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, shelfId)
    _argIndex = 2
    // A null bookId throws here, before the try, so no update is executed.
    if (bookId == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    _stmt.bindString(_argIndex, bookId)
    try {
      dao.__db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        dao.__db.setTransactionSuccessful()
      } finally {
        dao.__db.endTransaction()
      }
    } finally {
      dao.__preparedStmtOfSyncedQuery.release(_stmt)
    }
  }
}

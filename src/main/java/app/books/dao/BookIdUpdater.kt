/*
 * Runs a shared two-argument update statement from the DAO inside its own transaction, binding the
 * book id to placeholder 1 and a required value to placeholder 2.
 */
package app.books.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

public class BookIdUpdater : Callable<Unit> {
  public val `$bookId`: String

  public val `$value`: String?

  public val dao: BookIdUpdateDaoImpl

  public constructor(
    dao: BookIdUpdateDaoImpl,
    `$bookId`: String,
    `$value`: String?,
  ) {
    this.dao = dao
    this.`$bookId` = `$bookId`
    this.`$value` = `$value`
  }

  public override fun call() {
    // The statement is borrowed from the DAO's adapter and handed back in the outer finally,
    // whether the update succeeds or throws.
    val _stmt: SupportSQLiteStatement = dao.__updateAdapterOfBookIdUpdateMappedColumn.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, `$bookId`)
    _argIndex = 2
    val inlineResult_0: String? = `$value`
    val _tmp: IllegalStateException
    // A null value throws IllegalStateException before any transaction begins, so nothing is
    // written.
    if (inlineResult_0 == null) {
      _tmp = IllegalStateException(("Cannot bind NULLABLE value 'value' of inline class 'Id' to a" +
          " NOT NULL column."))
      throw _tmp
    }
    val inlineResult_1: String = inlineResult_0
    _stmt.bindString(_argIndex, inlineResult_1)
    try {
      dao.__db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        // Marking success before endTransaction is what commits the change. If executeUpdateDelete
        // throws, endTransaction runs without that mark and the change is rolled back.
        dao.__db.setTransactionSuccessful()
      } finally {
        dao.__db.endTransaction()
      }
    } finally {
      dao.__updateAdapterOfBookIdUpdateMappedColumn.release(_stmt)
    }
  }
}

/*
 * Deletes one note by id: it binds the id to the shared delete statement, runs it in a
 * transaction, then hands the statement back.
 */
package app.books.dao

import java.util.concurrent.Callable

internal class DeleteNoteByIdCallable(
  val dao: NoteDaoImpl,
  val id: String,
) : Callable<Unit> {
  override fun call() {
    val db = dao.__db
    val _stmt = dao.deleteNoteByIdQuery.acquire()
    var _argIndex = 1
    val _tmpId: String? = id
    if (_tmpId == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    } else {
      // The id fills placeholder 1 before the transaction starts.
      _stmt.bindString(_argIndex, _tmpId)
    }
    try {
      db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    } finally {
      dao.deleteNoteByIdQuery.release(_stmt)
    }
  }
}

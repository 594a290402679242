/*
 * Inserts one note through the DAO's insertion adapter inside a transaction; if the insert throws,
 * endTransaction rolls it back.
 */
package app.books.dao

import dev.miralia.books.data.model.note.NoteEntity
import java.util.concurrent.Callable

internal class NoteInsertCallable(
  val dao: NoteDaoImpl,
  val note: NoteEntity,
) : Callable<Unit> {
  override fun call() {
    val db = dao.__db
    db.beginTransaction()
    try {
      dao.noteInsertionAdapter.insert(note)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }
}

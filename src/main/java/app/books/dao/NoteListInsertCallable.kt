/*
 * Upserts the given notes, held in books, in one transaction, so a failure partway through keeps
 * none of the rows.
 */
package app.books.dao

import dev.miralia.books.data.model.note.NoteEntity
import java.util.concurrent.Callable

internal class NoteListInsertCallable(
  val dao: NoteDaoImpl,
  val books: List<NoteEntity>,
) : Callable<Unit> {
  override fun call() {
    val db = dao.__db
    db.beginTransaction()
    try {
      dao.noteListInsertionAdapter.upsert(books)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }
}

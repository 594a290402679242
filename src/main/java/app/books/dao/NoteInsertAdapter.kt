/*
 * Tells Room's EntityInsertionAdapter how to write a NoteEntity into notes. createQuery gives a
 * nine-placeholder INSERT, and bind fills positions 1 to 9 in the same column order.
 */
package app.books.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import dev.miralia.books.data.model.note.NoteEntity
import dev.miralia.books.AppDatabase_Impl

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
public class NoteInsertAdapter(
  __db: AppDatabase_Impl,
) : EntityInsertionAdapter<NoteEntity>(__db) {
  /**
   * OR ABORT is stated explicitly. On a constraint clash SQLite rolls back this statement and
   * reports an error rather than replacing the existing note.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `notes` (`id`,`bookId`,`dateAdded`,`text`,`page`,`type`,`isPendingSync`,`isDeleted`,`lastModifiedTimestamp`) VALUES (?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: NoteEntity) {
    val _id: String? = entity.id.value
    if (_id == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    statement.bindString(1, _id)
    // Both id and bookId go to NOT NULL columns, so either wrapper holding null throws from
    // error() and nothing is inserted.
    val _bookId: String? = entity.bookId.value
    if (_bookId == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    statement.bindString(2, _bookId)
    // dateAdded and text are non-null and bound directly, while page and type bind NULL when
    // absent.
    statement.bindString(3, entity.dateAdded)
    statement.bindString(4, entity.text)
    if (entity.page == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, entity.page.toLong())
    }
    if (entity.type == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, entity.type)
    }
    // isPendingSync and isDeleted are stored as 1 or 0 at positions 7 and 8.
    val _tmp: Int = if (entity.isPendingSync) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    val _tmp_1: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(8, _tmp_1.toLong())
    if (entity.lastModifiedTimestamp == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, entity.lastModifiedTimestamp)
    }
  }
}

/*
 * Runs a bound Room query and maps every row into a NoteEntity, keeping cursor order. The caller
 * supplies the statement and the DAO supplies the database. call() finds nine column positions by
 * name, reads each row's values into typed locals and adds one entity per row. An empty result
 * gives an empty list. The statement is released only in finalize, so the instance can be called
 * repeatedly.
 */
package app.books.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.note.Note
import dev.miralia.books.data.model.note.NoteEntity
import java.util.concurrent.Callable

public class NoteListLoader : Callable<List<NoteEntity>> {
  public val _statement: RoomSQLiteQuery

  public val dao: NoteDaoImpl

  public constructor(dao: NoteDaoImpl, statement: RoomSQLiteQuery) {
    this.dao = dao
    this._statement = statement
  }

  public override fun call(): List<NoteEntity> {
    val _cursor: Cursor = query(dao.__db, _statement, false, null)
    try {
      // All nine names must appear in the result, or getColumnIndexOrThrow throws
      // IllegalArgumentException before any row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfBookId: Int = getColumnIndexOrThrow(_cursor, "bookId")
      val _cursorIndexOfDateAdded: Int = getColumnIndexOrThrow(_cursor, "dateAdded")
      val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
      val _cursorIndexOfPage: Int = getColumnIndexOrThrow(_cursor, "page")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfIsPendingSync: Int = getColumnIndexOrThrow(_cursor, "isPendingSync")
      val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "isDeleted")
      val _cursorIndexOfLastModifiedTimestamp: Int =
          getColumnIndexOrThrow(_cursor, "lastModifiedTimestamp")
      // The list is presized to the row count, so it never grows while filling.
      val _result: MutableList<NoteEntity> = ArrayList<NoteEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: NoteEntity
        val _tmpId: Note.Id
        // id, bookId, dateAdded and text are read without isNull checks, unlike page, type and
        // lastModifiedTimestamp.
        _tmpId = Note.Id(_cursor.getString(_cursorIndexOfId))
        val _tmpBookId: Book.Id
        _tmpBookId = Book.Id(_cursor.getString(_cursorIndexOfBookId))
        val _tmpDateAdded: String
        _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded)
        val _tmpText: String
        _tmpText = _cursor.getString(_cursorIndexOfText)
        // Cursor getters cannot return null, so the isNull check keeps a missing page as null
        // rather than 0.
        val _tmpPage: Int?
        if (_cursor.isNull(_cursorIndexOfPage)) {
          _tmpPage = null
        } else {
          _tmpPage = _cursor.getInt(_cursorIndexOfPage)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        // Integer flags: 0 maps to false, and any other value maps to true.
        val _tmpIsPendingSync: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsPendingSync)
        _tmpIsPendingSync = _tmp != 0
        val _tmpIsDeleted: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted)
        _tmpIsDeleted = _tmp_1 != 0
        val _tmpLastModifiedTimestamp: String?
        if (_cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) {
          _tmpLastModifiedTimestamp = null
        } else {
          _tmpLastModifiedTimestamp = _cursor.getString(_cursorIndexOfLastModifiedTimestamp)
        }
        // The arguments are positional and must match the NoteEntity constructor's order.
        _item =
            NoteEntity(_tmpId,_tmpBookId,_tmpDateAdded,_tmpText,_tmpPage,_tmpType,_tmpIsPendingSync,_tmpIsDeleted,_tmpLastModifiedTimestamp)
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed even when a lookup or conversion throws.
      _cursor.close()
    }
  }

  /**
   * Called by the garbage collector; it returns the still-bound statement to Room's pool once the
   * loader is unreachable.
   */
  protected fun finalize() {
    _statement.release()
  }
}

/*
 * Runs a bound Room query whose rows carry note columns plus a bookTitle column, and maps each row
 * into a NoteWithBookEntity, keeping cursor order. Column positions are found once by name, then
 * every row is read and appended. An empty result gives an empty list. The statement is released
 * only in finalize, so repeated calls reuse it.
 */
package app.books.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.note.Note
import dev.miralia.books.data.model.note.NoteWithBookEntity
import java.util.concurrent.Callable

public class NoteWithBookListLoader : Callable<List<NoteWithBookEntity>> {
  public val _statement: RoomSQLiteQuery

  public val dao: NoteDaoImpl

  public constructor(dao: NoteDaoImpl, statement: RoomSQLiteQuery) {
    this.dao = dao
    this._statement = statement
  }

  public override fun call(): List<NoteWithBookEntity> {
    val _cursor: Cursor = query(dao.__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfBookId: Int = getColumnIndexOrThrow(_cursor, "bookId")
      val _cursorIndexOfDateAdded: Int = getColumnIndexOrThrow(_cursor, "dateAdded")
      val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
      val _cursorIndexOfPage: Int = getColumnIndexOrThrow(_cursor, "page")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      // The result must include a column named bookTitle, or getColumnIndexOrThrow throws before
      // any row is read.
      val _cursorIndexOfBookTitle: Int = getColumnIndexOrThrow(_cursor, "bookTitle")
      val _result: MutableList<NoteWithBookEntity> =
          ArrayList<NoteWithBookEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: NoteWithBookEntity
        val _tmpId: Note.Id
        // id, bookId, dateAdded and text are read directly, with no null check.
        _tmpId = Note.Id(_cursor.getString(_cursorIndexOfId))
        val _tmpBookId: Book.Id
        _tmpBookId = Book.Id(_cursor.getString(_cursorIndexOfBookId))
        val _tmpDateAdded: String
        _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded)
        val _tmpText: String
        _tmpText = _cursor.getString(_cursorIndexOfText)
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
        // bookTitle is checked with isNull, so a row whose title is NULL yields an entity with a
        // null bookTitle instead of failing.
        val _tmpBookTitle: String?
        if (_cursor.isNull(_cursorIndexOfBookTitle)) {
          _tmpBookTitle = null
        } else {
          _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle)
        }
        // Seven values are passed by position and must follow the NoteWithBookEntity constructor's
        // order.
        _item =
            NoteWithBookEntity(_tmpId,_tmpBookId,_tmpDateAdded,_tmpText,_tmpPage,_tmpType,_tmpBookTitle)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
    }
  }

  /**
   * The garbage collector triggers this release back to Room's pool; until then, the statement
   * stays bound for further calls.
   */
  protected fun finalize() {
    _statement.release()
  }
}

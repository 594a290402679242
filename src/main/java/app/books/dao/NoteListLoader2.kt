/*
 * Runs a prepared Room query and maps each row into a NoteEntity, keeping cursor order. Column
 * positions are found by name once. Each row then reads ids, text and dates directly, reads
 * nullable columns after an isNull check, and turns flags from integers into booleans. Only the
 * cursor is closed on each call; the statement is released in finalize, so call can run again on
 * the same statement.
 */
package app.books.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.note.Note
import dev.miralia.books.data.model.note.NoteEntity
import java.util.concurrent.Callable

internal class NoteListLoader2(
  val dao: NoteDaoImpl,
  val statement: RoomSQLiteQuery,
) : Callable<ArrayList<NoteEntity>> {
  override fun call(): ArrayList<NoteEntity> {
    val db = dao.__db
    val cursor = query(db, statement, false, null)
    try {
      // Each lookup throws if the query does not select that column, so all nine names must be in
      // the result.
      val _cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
      val _cursorIndexOfBookId = getColumnIndexOrThrow(cursor, "bookId")
      val _cursorIndexOfDateAdded = getColumnIndexOrThrow(cursor, "dateAdded")
      val _cursorIndexOfText = getColumnIndexOrThrow(cursor, "text")
      val _cursorIndexOfPage = getColumnIndexOrThrow(cursor, "page")
      val _cursorIndexOfType = getColumnIndexOrThrow(cursor, "type")
      val _cursorIndexOfIsPendingSync = getColumnIndexOrThrow(cursor, "isPendingSync")
      val _cursorIndexOfIsDeleted = getColumnIndexOrThrow(cursor, "isDeleted")
      val _cursorIndexOfLastModifiedTimestamp = getColumnIndexOrThrow(cursor, "lastModifiedTimestamp")
      val result = ArrayList<NoteEntity>(cursor.getCount())
      while (true) {
        if (!cursor.moveToNext()) {
          break
        }
        // id, bookId, dateAdded and text are assigned to non-null Strings, so a NULL in any of
        // them throws instead of producing an entity.
        val _tmpId: Note.Id
        val _tmp_1: String = cursor.getString(_cursorIndexOfId)
        _tmpId = Note.Id(_tmp_1)
        val _tmpBookId: Book.Id
        val _tmp_2: String = cursor.getString(_cursorIndexOfBookId)
        _tmpBookId = Book.Id(_tmp_2)
        val _tmpDateAdded: String
        _tmpDateAdded = cursor.getString(_cursorIndexOfDateAdded)
        val _tmpText: String
        _tmpText = cursor.getString(_cursorIndexOfText)
        val _tmpPage: Int?
        if (cursor.isNull(_cursorIndexOfPage)) {
          _tmpPage = null
        } else {
          _tmpPage = cursor.getInt(_cursorIndexOfPage)
        }
        val _tmpType: String?
        if (cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = cursor.getString(_cursorIndexOfType)
        }
        // Any non-zero integer counts as true: 0 gives false and 1 gives true.
        val _tmpIsPendingSync: Boolean
        val _tmp_3: Int
        _tmp_3 = cursor.getInt(_cursorIndexOfIsPendingSync)
        _tmpIsPendingSync = _tmp_3 != 0
        val _tmpIsDeleted: Boolean
        val _tmp_4: Int
        _tmp_4 = cursor.getInt(_cursorIndexOfIsDeleted)
        _tmpIsDeleted = _tmp_4 != 0
        val _tmpLastModifiedTimestamp: String?
        if (cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) {
          _tmpLastModifiedTimestamp = null
        } else {
          _tmpLastModifiedTimestamp = cursor.getString(_cursorIndexOfLastModifiedTimestamp)
        }
        // Arguments are positional and must follow NoteEntity's constructor order.
        val _item: NoteEntity = NoteEntity(_tmpId,_tmpBookId,_tmpDateAdded,_tmpText,_tmpPage,_tmpType,_tmpIsPendingSync,_tmpIsDeleted,_tmpLastModifiedTimestamp)
        result.add(_item)
      }
      return result
    } finally {
      cursor.close()
    }
  }

  protected fun finalize() {
    // Runs only when the loader is garbage-collected, not after each call.
    statement.release()
  }
}

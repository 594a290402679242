/*
 * Runs a one-column query and returns the string in the first row. It returns null when the result
 * has no rows or when that cell is NULL.
 */
package app.books.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

internal class FirstStringQuery(
  private val dao: ShelfWithBookDaoImpl,
  private val statement: RoomSQLiteQuery,
) : Callable<String?> {
  public override fun call(): String? {
    val _cursorIndexOfLastModifiedTimestamp: String?
    val _cursor: Cursor = query(dao.__db, statement, false, null)
    try {
      if (_cursor.moveToFirst()) {
        val _tmp: String?
        if (_cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(0)
        }
        _cursorIndexOfLastModifiedTimestamp = _tmp
      } else {
        _cursorIndexOfLastModifiedTimestamp = null
      }
      return _cursorIndexOfLastModifiedTimestamp
    } finally {
      _cursor.close()
      statement.release()
    }
  }
}

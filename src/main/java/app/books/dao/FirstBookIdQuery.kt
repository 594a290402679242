/*
 * Runs a bound query and returns the first column of its first row as a string. It returns null
 * when there is no row or when that value is NULL, and it releases the statement after this one
 * call.
 */
package app.books.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

public class FirstBookIdQuery : Callable<String?> {
  public val _statement: RoomSQLiteQuery

  public val dao: NoteDaoImpl

  public constructor(dao: NoteDaoImpl, statement: RoomSQLiteQuery) {
    this.dao = dao
    this._statement = statement
  }

  public override fun call(): String? {
    val _cursor: Cursor = query(dao.__db, _statement, false, null)
    try {
      val _result: String?
      if (_cursor.moveToFirst()) {
        val _tmp: String?
        if (_cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}

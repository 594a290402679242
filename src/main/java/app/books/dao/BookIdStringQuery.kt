/*
 * Runs a prepared Room query once and returns column 0 of its first row as a String; any further
 * rows are ignored.
 */
package app.books.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

internal class BookIdStringQuery(
  val dao: BookDao,
  val statement: RoomSQLiteQuery,
) : Callable<String?> {
  override fun call(): String? {
    val db = dao.__db
    val cursor = query(db, statement, false, null)
    try {
      // An empty result and a NULL value both give null, so the caller cannot tell them apart.
      return if (cursor.moveToFirst()) {
        if (cursor.isNull(0)) {
          null
        } else {
          cursor.getString(0)
        }
      } else {
        null
      }
    } finally {
      // These run whether reading succeeds or throws, so the cursor is closed and the statement
      // released after every call.
      cursor.close()
      statement.release()
    }
  }
}

/*
 * Maps each row of the cursor from c5.b_2.b into a ShelfWithBookCountEntity. The id, dateAdded,
 * title and numberOfBooks columns are looked up by name once, before the loop. The cursor is
 * closed in finally, and the statement is released only in finalize so call() can run again.
 */
package app.books.dao

import dev.miralia.books.data.model.shelf.Shelf
import dev.miralia.books.data.model.shelf.ShelfWithBookCountEntity
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
class ShelfWithBookCountQuery(
  val database: ShelfDaoImpl,
  val statement: RoomSQLiteQuery,
) : Callable<List<ShelfWithBookCountEntity>> {
  override fun call(): List<ShelfWithBookCountEntity> {
    val cursor = c5.b_2.b(database.__db, statement)
    try {
      val _cursorIndexOfId = c5.a_2.a(cursor, "id")
      val _cursorIndexOfDateAdded = c5.a_2.a(cursor, "dateAdded")
      val _cursorIndexOfTitle = c5.a_2.a(cursor, "title")
      // numberOfBooks must appear in the result under exactly this name, since it is looked up by
      // name like the table columns.
      val _cursorIndexOfNumberOfBooks = c5.a_2.a(cursor, "numberOfBooks")
      val _result = ArrayList<ShelfWithBookCountEntity>(cursor.count)
      while (cursor.moveToNext()) {
        val _item: ShelfWithBookCountEntity
        val _tmpId: Shelf.Id
        _tmpId = Shelf.Id(cursor.getString(_cursorIndexOfId))
        val _tmpDateAdded: String
        _tmpDateAdded = cursor.getString(_cursorIndexOfDateAdded)
        val _tmpTitle: String
        _tmpTitle = cursor.getString(_cursorIndexOfTitle)
        val _tmpNumberOfBooks: Int
        // All four values are read without an isNull check and go into non-null Kotlin types.
        _tmpNumberOfBooks = cursor.getInt(_cursorIndexOfNumberOfBooks)
        _item = ShelfWithBookCountEntity(_tmpId, _tmpDateAdded, _tmpTitle, _tmpNumberOfBooks)
        _result.add(_item)
      }
      return _result
    } finally {
      cursor.close()
    }
  }

  /**
   * Release waits until the object is collected because call() reuses the same bound statement
   * each time it runs.
   */
  fun finalize() {
    statement.release()
  }
}

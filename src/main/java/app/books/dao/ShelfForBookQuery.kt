/*
 * Maps each row of the cursor from c5.b_2.b into a ShelfForBookEntity of id, title and a selected
 * flag. It closes the cursor afterwards and holds the statement until finalization so the query
 * can run again.
 */
package app.books.dao

import dev.miralia.books.data.model.shelf.Shelf
import dev.miralia.books.data.model.shelf.ShelfForBookEntity
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
class ShelfForBookQuery(
  val database: ShelfDaoImpl,
  val statement: RoomSQLiteQuery,
) : Callable<List<ShelfForBookEntity>> {
  override fun call(): List<ShelfForBookEntity> {
    val cursor = c5.b_2.b(database.__db, statement)
    try {
      val _result = ArrayList<ShelfForBookEntity>(cursor.count)
      while (cursor.moveToNext()) {
        val _item: ShelfForBookEntity
        val _tmpId: Shelf.Id
        // Columns are read by position, not by name, so the SELECT must list id, title and the
        // flag in exactly that order.
        _tmpId = Shelf.Id(cursor.getString(0))
        val _tmpTitle: String
        _tmpTitle = cursor.getString(1)
        val _tmpIsSelected: Boolean
        val _tmp: Int
        // Any nonzero value marks the shelf as selected: 1 gives true, 0 gives false.
        _tmp = cursor.getInt(2)
        _tmpIsSelected = _tmp != 0
        _item = ShelfForBookEntity(_tmpId, _tmpTitle, _tmpIsSelected)
        _result.add(_item)
      }
      return _result
    } finally {
      cursor.close()
    }
  }

  fun finalize() {
    statement.release()
  }
}

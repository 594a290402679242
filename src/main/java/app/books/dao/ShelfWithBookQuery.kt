/*
 * Maps each cursor row into a ShelfWithBookEntity that pairs a book id with a shelf id, along with
 * sync flags and a last-modified time. Columns are found by name before the loop. The cursor is
 * closed in finally, and the bound statement is kept until finalization so call() can repeat.
 */
package app.books.dao

import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.shelf.Shelf
import dev.miralia.books.data.model.shelf.ShelfWithBookEntity
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
class ShelfWithBookQuery(
  val database: ShelfDaoImpl,
  val statement: RoomSQLiteQuery,
) : Callable<List<ShelfWithBookEntity>> {
  override fun call(): List<ShelfWithBookEntity> {
    val cursor = c5.b_2.b(database.__db, statement)
    try {
      val _cursorIndexOfBookId = c5.a_2.a(cursor, "bookId")
      val _cursorIndexOfShelfId = c5.a_2.a(cursor, "shelfId")
      val _cursorIndexOfIsPendingSync = c5.a_2.a(cursor, "isPendingSync")
      val _cursorIndexOfIsDeleted = c5.a_2.a(cursor, "isDeleted")
      val _cursorIndexOfLastModifiedTimestamp = c5.a_2.a(cursor, "lastModifiedTimestamp")
      val _result = ArrayList<ShelfWithBookEntity>(cursor.count)
      while (cursor.moveToNext()) {
        val _item: ShelfWithBookEntity
        val _tmpBookId: Book.Id
        // Both ids are read without null checks and wrapped in their own Id types, Book.Id and
        // Shelf.Id.
        _tmpBookId = Book.Id(cursor.getString(_cursorIndexOfBookId))
        val _tmpShelfId: Shelf.Id
        _tmpShelfId = Shelf.Id(cursor.getString(_cursorIndexOfShelfId))
        val _tmpIsPendingSync: Boolean
        val _tmp: Int
        // Any nonzero integer reads as true: an isPendingSync of 1 gives true, 0 gives false.
        _tmp = cursor.getInt(_cursorIndexOfIsPendingSync)
        _tmpIsPendingSync = _tmp != 0
        val _tmpIsDeleted: Boolean
        val _tmp_1: Int
        _tmp_1 = cursor.getInt(_cursorIndexOfIsDeleted)
        _tmpIsDeleted = _tmp_1 != 0
        // lastModifiedTimestamp is the only nullable column here. isNull is checked so a missing
        // time stays null.
        val _tmpLastModifiedTimestamp: String?
        if (cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) {
          _tmpLastModifiedTimestamp = null
        } else {
          _tmpLastModifiedTimestamp = cursor.getString(_cursorIndexOfLastModifiedTimestamp)
        }
        _item = ShelfWithBookEntity(_tmpBookId, _tmpShelfId, _tmpIsPendingSync, _tmpIsDeleted,
            _tmpLastModifiedTimestamp)
        _result.add(_item)
      }
      return _result
    } finally {
      cursor.close()
    }
  }

  /**
   * The statement is released only here, because call() reuses it on every run.
   */
  fun finalize() {
    statement.release()
  }
}

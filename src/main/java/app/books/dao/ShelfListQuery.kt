/*
 * Turns the rows of a shelves query into ShelfEntity objects. Each call opens a cursor on the held
 * statement, reads six columns by name and closes the cursor.
 */
package app.books.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import dev.miralia.books.data.model.shelf.Shelf
import dev.miralia.books.data.model.shelf.ShelfEntity
import java.util.concurrent.Callable

/**
 * Maps every row of a `shelves` query to a ShelfEntity. The statement is released only in
 * finalize(), so call() can run again for a flow.
 */
internal class ShelfListQuery(
  private val db: RoomDatabase,
  private val statement: RoomSQLiteQuery,
) : Callable<List<ShelfEntity>> {
  override fun call(): List<ShelfEntity> {
    val cursor = query(db, statement, false, null)
    try {
      // Each lookup throws if its column is absent, so the query must return all six columns, as
      // SELECT * on shelves does.
      val _cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
      val _cursorIndexOfDateAdded = getColumnIndexOrThrow(cursor, "dateAdded")
      val _cursorIndexOfTitle = getColumnIndexOrThrow(cursor, "title")
      val _cursorIndexOfIsPendingSync = getColumnIndexOrThrow(cursor, "isPendingSync")
      val _cursorIndexOfIsDeleted = getColumnIndexOrThrow(cursor, "isDeleted")
      val _cursorIndexOfLastModifiedTimestamp = getColumnIndexOrThrow(cursor, "lastModifiedTimestamp")
      val _result = ArrayList<ShelfEntity>(cursor.count)
      while (cursor.moveToNext()) {
        // Each flag counts any nonzero value as true; lastModifiedTimestamp is the only column
        // checked for NULL.
        _result.add(
          ShelfEntity(
            Shelf.Id(cursor.getString(_cursorIndexOfId)),
            cursor.getString(_cursorIndexOfDateAdded),
            cursor.getString(_cursorIndexOfTitle),
            cursor.getInt(_cursorIndexOfIsPendingSync) != 0,
            cursor.getInt(_cursorIndexOfIsDeleted) != 0,
            if (cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) null else cursor.getString(_cursorIndexOfLastModifiedTimestamp),
          ),
        )
      }
      return _result
    } finally {
      // The cursor is closed even when a mapping step throws, so a failed run leaves no cursor
      // open.
      cursor.close()
    }
  }

  protected fun finalize() {
    statement.release()
  }
}

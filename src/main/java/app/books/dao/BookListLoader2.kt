/*
 * Runs a prepared Room query and maps every result row into a BookEntity, keeping cursor order.
 * Column positions are looked up by name once. Each row is then read field by field: nullable
 * columns are checked for NULL, and integer flags become booleans. The cursor is closed and the
 * statement released in finally, whether the read succeeds or throws.
 */
package app.books.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookEntity
import java.util.concurrent.Callable

internal class BookListLoader2(
  val dao: BookDao,
  val statement: RoomSQLiteQuery,
) : Callable<ArrayList<BookEntity>> {
  override fun call(): ArrayList<BookEntity> {
    val db = dao.__db
    val cursor = query(db, statement, false, null)
    try {
      // getColumnIndexOrThrow throws if the result lacks any of these names, so the SQL must
      // select all seventeen columns; their order in the result does not matter.
      val _cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
      val _cursorIndexOfDateAdded = getColumnIndexOrThrow(cursor, "dateAdded")
      val _cursorIndexOfTitle = getColumnIndexOrThrow(cursor, "title")
      val _cursorIndexOfAuthor = getColumnIndexOrThrow(cursor, "author")
      val _cursorIndexOfDescription = getColumnIndexOrThrow(cursor, "description")
      val _cursorIndexOfSubject = getColumnIndexOrThrow(cursor, "subject")
      val _cursorIndexOfBinding = getColumnIndexOrThrow(cursor, "binding")
      val _cursorIndexOfIsbn = getColumnIndexOrThrow(cursor, "isbn")
      val _cursorIndexOfPublisher = getColumnIndexOrThrow(cursor, "publisher")
      val _cursorIndexOfYearPublished = getColumnIndexOrThrow(cursor, "yearPublished")
      val _cursorIndexOfThumbnailLink = getColumnIndexOrThrow(cursor, "thumbnailLink")
      val _cursorIndexOfUserRating = getColumnIndexOrThrow(cursor, "userRating")
      val _cursorIndexOfPageCount = getColumnIndexOrThrow(cursor, "pageCount")
      val _cursorIndexOfIsInLibrary = getColumnIndexOrThrow(cursor, "isInLibrary")
      val _cursorIndexOfIsPendingSync = getColumnIndexOrThrow(cursor, "isPendingSync")
      val _cursorIndexOfIsDeleted = getColumnIndexOrThrow(cursor, "isDeleted")
      val _cursorIndexOfLastModifiedTimestamp = getColumnIndexOrThrow(cursor, "lastModifiedTimestamp")
      // getCount sizes the list to the row count up front; an empty result gives an empty list,
      // never null.
      val result = ArrayList<BookEntity>(cursor.getCount())
      while (true) {
        // The cursor starts before the first row, so the first moveToNext lands on row one and the
        // loop stops after the last row.
        if (!cursor.moveToNext()) {
          break
        }
        // id and dateAdded are assigned to non-null Strings without an isNull check, so a NULL in
        // either column throws instead of producing an entity.
        val _tmpId: Book.Id
        val _tmp_1: String = cursor.getString(_cursorIndexOfId)
        _tmpId = Book.Id(_tmp_1)
        val _tmpDateAdded: String
        _tmpDateAdded = cursor.getString(_cursorIndexOfDateAdded)
        // Each optional text column follows one pattern: isNull maps SQL NULL to Kotlin null,
        // otherwise getString reads the value.
        val _tmpTitle: String?
        if (cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = cursor.getString(_cursorIndexOfTitle)
        }
        val _tmpAuthor: String?
        if (cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null
        } else {
          _tmpAuthor = cursor.getString(_cursorIndexOfAuthor)
        }
        val _tmpDescription: String?
        if (cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = cursor.getString(_cursorIndexOfDescription)
        }
        val _tmpSubject: String?
        if (cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null
        } else {
          _tmpSubject = cursor.getString(_cursorIndexOfSubject)
        }
        val _tmpBinding: String?
        if (cursor.isNull(_cursorIndexOfBinding)) {
          _tmpBinding = null
        } else {
          _tmpBinding = cursor.getString(_cursorIndexOfBinding)
        }
        val _tmpIsbn: String?
        if (cursor.isNull(_cursorIndexOfIsbn)) {
          _tmpIsbn = null
        } else {
          _tmpIsbn = cursor.getString(_cursorIndexOfIsbn)
        }
        val _tmpPublisher: String?
        if (cursor.isNull(_cursorIndexOfPublisher)) {
          _tmpPublisher = null
        } else {
          _tmpPublisher = cursor.getString(_cursorIndexOfPublisher)
        }
        // Optional numbers get the same NULL check before getInt, so a NULL year stays null
        // instead of being read as a number.
        val _tmpYearPublished: Int?
        if (cursor.isNull(_cursorIndexOfYearPublished)) {
          _tmpYearPublished = null
        } else {
          _tmpYearPublished = cursor.getInt(_cursorIndexOfYearPublished)
        }
        val _tmpThumbnailLink: String?
        if (cursor.isNull(_cursorIndexOfThumbnailLink)) {
          _tmpThumbnailLink = null
        } else {
          _tmpThumbnailLink = cursor.getString(_cursorIndexOfThumbnailLink)
        }
        val _tmpUserRating: Int?
        if (cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null
        } else {
          _tmpUserRating = cursor.getInt(_cursorIndexOfUserRating)
        }
        val _tmpPageCount: Int?
        if (cursor.isNull(_cursorIndexOfPageCount)) {
          _tmpPageCount = null
        } else {
          _tmpPageCount = cursor.getInt(_cursorIndexOfPageCount)
        }
        // Flags are stored as integers, and any non-zero value counts as true: 1 or 2 gives true,
        // 0 gives false.
        val _tmpIsInLibrary: Boolean
        val _tmp_2: Int
        _tmp_2 = cursor.getInt(_cursorIndexOfIsInLibrary)
        _tmpIsInLibrary = _tmp_2 != 0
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
        // Arguments are positional and must follow BookEntity's constructor order; a new column
        // needs a lookup, a read and an argument here.
        val _item: BookEntity = BookEntity(_tmpId,_tmpDateAdded,_tmpTitle,_tmpAuthor,_tmpDescription,_tmpSubject,_tmpBinding,_tmpIsbn,_tmpPublisher,_tmpYearPublished,_tmpThumbnailLink,_tmpUserRating,_tmpPageCount,_tmpIsInLibrary,_tmpIsPendingSync,_tmpIsDeleted,_tmpLastModifiedTimestamp)
        result.add(_item)
      }
      return result
    } finally {
      // Runs even when a lookup or read throws, so no cursor or statement is left open.
      cursor.close()
      statement.release()
    }
  }
}

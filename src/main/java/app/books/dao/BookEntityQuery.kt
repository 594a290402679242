/*
 * Reads every row of the cursor that c5.b_2.b returns for database.__db and statement, and turns
 * each row into a BookEntity with all seventeen columns filled in. Column positions are looked up
 * by name once, before the loop, so the SELECT may list its columns in any order. The loop then
 * copies, converts and null-checks each value. The cursor is closed whether mapping succeeds or
 * throws, while the statement stays held until the object is finalized, so call() can run more
 * than once on the same bound query.
 */
package app.books.dao

import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookEntity
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery

class BookEntityQuery(
  val database: ShelfDaoImpl,
  val statement: RoomSQLiteQuery,
) : Callable<List<BookEntity>> {
  /**
   * With no rows the result is an empty list. The list is sized from cursor.count up front so it
   * does not have to grow during the loop.
   */
  override fun call(): List<BookEntity> {
    val cursor = c5.b_2.b(database.__db, statement)
    try {
      // Each index is resolved by column name through c5.a_2.a and reused for every row. A renamed
      // column must therefore change here and in the BookEntity constructor call together.
      val _cursorIndexOfId = c5.a_2.a(cursor, "id")
      val _cursorIndexOfDateAdded = c5.a_2.a(cursor, "dateAdded")
      val _cursorIndexOfTitle = c5.a_2.a(cursor, "title")
      val _cursorIndexOfAuthor = c5.a_2.a(cursor, "author")
      val _cursorIndexOfDescription = c5.a_2.a(cursor, "description")
      val _cursorIndexOfSubject = c5.a_2.a(cursor, "subject")
      val _cursorIndexOfBinding = c5.a_2.a(cursor, "binding")
      val _cursorIndexOfIsbn = c5.a_2.a(cursor, "isbn")
      val _cursorIndexOfPublisher = c5.a_2.a(cursor, "publisher")
      val _cursorIndexOfYearPublished = c5.a_2.a(cursor, "yearPublished")
      val _cursorIndexOfThumbnailLink = c5.a_2.a(cursor, "thumbnailLink")
      val _cursorIndexOfUserRating = c5.a_2.a(cursor, "userRating")
      val _cursorIndexOfPageCount = c5.a_2.a(cursor, "pageCount")
      val _cursorIndexOfIsInLibrary = c5.a_2.a(cursor, "isInLibrary")
      val _cursorIndexOfIsPendingSync = c5.a_2.a(cursor, "isPendingSync")
      val _cursorIndexOfIsDeleted = c5.a_2.a(cursor, "isDeleted")
      val _cursorIndexOfLastModifiedTimestamp = c5.a_2.a(cursor, "lastModifiedTimestamp")
      val _result = ArrayList<BookEntity>(cursor.count)
      while (cursor.moveToNext()) {
        val _item: BookEntity
        val _tmpId: Book.Id
        // id and dateAdded are read with no isNull check, so they are treated as required columns.
        // The raw id string is wrapped in Book.Id.
        _tmpId = Book.Id(cursor.getString(_cursorIndexOfId))
        val _tmpDateAdded: String
        _tmpDateAdded = cursor.getString(_cursorIndexOfDateAdded)
        // Nullable text columns check isNull first so that a SQL NULL becomes Kotlin null. The
        // same pattern repeats for every nullable column below.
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
        // The integer columns also check isNull first, because getInt returns a plain Int and
        // cannot report NULL. With the check, a missing year stays null instead of turning into a
        // number.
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
        // The flags are stored as integers and any nonzero value maps to true: 1 or 2 gives true,
        // 0 gives false. All three flags are read with no null check.
        val _tmpIsInLibrary: Boolean
        val _tmp: Int
        _tmp = cursor.getInt(_cursorIndexOfIsInLibrary)
        _tmpIsInLibrary = _tmp != 0
        val _tmpIsPendingSync: Boolean
        val _tmp_1: Int
        _tmp_1 = cursor.getInt(_cursorIndexOfIsPendingSync)
        _tmpIsPendingSync = _tmp_1 != 0
        val _tmpIsDeleted: Boolean
        val _tmp_2: Int
        _tmp_2 = cursor.getInt(_cursorIndexOfIsDeleted)
        _tmpIsDeleted = _tmp_2 != 0
        val _tmpLastModifiedTimestamp: String?
        if (cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) {
          _tmpLastModifiedTimestamp = null
        } else {
          _tmpLastModifiedTimestamp = cursor.getString(_cursorIndexOfLastModifiedTimestamp)
        }
        // Arguments are positional and must follow BookEntity's constructor order, which matches
        // the order of the lookups above.
        _item = BookEntity(_tmpId, _tmpDateAdded, _tmpTitle, _tmpAuthor, _tmpDescription,
            _tmpSubject, _tmpBinding, _tmpIsbn, _tmpPublisher, _tmpYearPublished, _tmpThumbnailLink,
            _tmpUserRating, _tmpPageCount, _tmpIsInLibrary, _tmpIsPendingSync, _tmpIsDeleted,
            _tmpLastModifiedTimestamp)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing in finally releases the cursor even if a getter or the Id wrapper throws partway
      // through a row.
      cursor.close()
    }
  }

  /**
   * call() never releases the statement, so the same bound query can run again on every call.
   * RoomSQLiteQuery.release returns it to Room's shared pool, where it can be reused for other
   * SQL, so it happens only once this object is collected.
   */
  fun finalize() {
    statement.release()
  }
}

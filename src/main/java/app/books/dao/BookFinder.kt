/*
 * Runs one prepared Room query and turns the first row of its result into a BookEntity, or returns
 * null when the query yields no rows. The DAO supplies the database through dao.__db, and the
 * caller supplies a statement with its arguments already bound. call() opens a cursor, finds every
 * column by name, converts each value to its Kotlin type and closes the cursor before returning.
 * The statement is not released after a call, only when the object is finalized, so the same
 * instance can run its query more than once.
 */
package app.books.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookEntity
import java.util.concurrent.Callable

public class BookFinder : Callable<BookEntity?> {
  /**
   * Pooled query with its arguments already bound; this class only reads from it and hands it back
   * to Room's pool in finalize.
   */
  public val _statement: RoomSQLiteQuery

  /**
   * Used only for its database handle, which every call queries.
   */
  public val dao: BookDaoImpl

  public constructor(dao: BookDaoImpl, statement: RoomSQLiteQuery) {
    this.dao = dao
    this._statement = statement
  }

  /**
   * Returns null for an empty result; when several rows match, only the first is mapped and the
   * others are ignored.
   */
  public override fun call(): BookEntity? {
    // Passing false and null to Room's query helper means the cursor is not copied into memory
    // first and no cancellation signal is attached.
    val _cursor: Cursor = query(dao.__db, _statement, false, null)
    try {
      // Positions are found by name once, before any row is read. A missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException, so the statement's select list must
      // contain all seventeen columns named below.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfDateAdded: Int = getColumnIndexOrThrow(_cursor, "dateAdded")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfAuthor: Int = getColumnIndexOrThrow(_cursor, "author")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfSubject: Int = getColumnIndexOrThrow(_cursor, "subject")
      val _cursorIndexOfBinding: Int = getColumnIndexOrThrow(_cursor, "binding")
      val _cursorIndexOfIsbn: Int = getColumnIndexOrThrow(_cursor, "isbn")
      val _cursorIndexOfPublisher: Int = getColumnIndexOrThrow(_cursor, "publisher")
      val _cursorIndexOfYearPublished: Int = getColumnIndexOrThrow(_cursor, "yearPublished")
      val _cursorIndexOfThumbnailLink: Int = getColumnIndexOrThrow(_cursor, "thumbnailLink")
      val _cursorIndexOfUserRating: Int = getColumnIndexOrThrow(_cursor, "userRating")
      val _cursorIndexOfPageCount: Int = getColumnIndexOrThrow(_cursor, "pageCount")
      val _cursorIndexOfIsInLibrary: Int = getColumnIndexOrThrow(_cursor, "isInLibrary")
      val _cursorIndexOfIsPendingSync: Int = getColumnIndexOrThrow(_cursor, "isPendingSync")
      val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "isDeleted")
      val _cursorIndexOfLastModifiedTimestamp: Int =
          getColumnIndexOrThrow(_cursor, "lastModifiedTimestamp")
      val _result: BookEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId: Book.Id
        // id and dateAdded are read without an isNull check, unlike the optional columns that
        // follow.
        _tmpId = Book.Id(_cursor.getString(_cursorIndexOfId))
        val _tmpDateAdded: String
        _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded)
        // Every optional column is checked with isNull before it is read, because Cursor getters
        // cannot return null. The check keeps a SQL NULL apart from an empty string or a 0.
        val _tmpTitle: String?
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        }
        val _tmpAuthor: String?
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor)
        }
        val _tmpDescription: String?
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        }
        val _tmpSubject: String?
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject)
        }
        val _tmpBinding: String?
        if (_cursor.isNull(_cursorIndexOfBinding)) {
          _tmpBinding = null
        } else {
          _tmpBinding = _cursor.getString(_cursorIndexOfBinding)
        }
        val _tmpIsbn: String?
        if (_cursor.isNull(_cursorIndexOfIsbn)) {
          _tmpIsbn = null
        } else {
          _tmpIsbn = _cursor.getString(_cursorIndexOfIsbn)
        }
        val _tmpPublisher: String?
        if (_cursor.isNull(_cursorIndexOfPublisher)) {
          _tmpPublisher = null
        } else {
          _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher)
        }
        // Numeric fields use getInt. A stored 0 stays 0, and only a SQL NULL becomes null.
        val _tmpYearPublished: Int?
        if (_cursor.isNull(_cursorIndexOfYearPublished)) {
          _tmpYearPublished = null
        } else {
          _tmpYearPublished = _cursor.getInt(_cursorIndexOfYearPublished)
        }
        val _tmpThumbnailLink: String?
        if (_cursor.isNull(_cursorIndexOfThumbnailLink)) {
          _tmpThumbnailLink = null
        } else {
          _tmpThumbnailLink = _cursor.getString(_cursorIndexOfThumbnailLink)
        }
        val _tmpUserRating: Int?
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null
        } else {
          _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating)
        }
        val _tmpPageCount: Int?
        if (_cursor.isNull(_cursorIndexOfPageCount)) {
          _tmpPageCount = null
        } else {
          _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount)
        }
        // SQLite has no boolean type, so flags are stored as integers: 0 maps to false, and any
        // other value, such as 1 or -1, maps to true.
        val _tmpIsInLibrary: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsInLibrary)
        _tmpIsInLibrary = _tmp != 0
        val _tmpIsPendingSync: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPendingSync)
        _tmpIsPendingSync = _tmp_1 != 0
        val _tmpIsDeleted: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted)
        _tmpIsDeleted = _tmp_2 != 0
        val _tmpLastModifiedTimestamp: String?
        if (_cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) {
          _tmpLastModifiedTimestamp = null
        } else {
          _tmpLastModifiedTimestamp = _cursor.getString(_cursorIndexOfLastModifiedTimestamp)
        }
        // The values are passed by position, so their order must match the BookEntity
        // constructor's parameter order exactly.
        _result =
            BookEntity(_tmpId,_tmpDateAdded,_tmpTitle,_tmpAuthor,_tmpDescription,_tmpSubject,_tmpBinding,_tmpIsbn,_tmpPublisher,_tmpYearPublished,_tmpThumbnailLink,_tmpUserRating,_tmpPageCount,_tmpIsInLibrary,_tmpIsPendingSync,_tmpIsDeleted,_tmpLastModifiedTimestamp)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closing the cursor in finally frees it even when a column lookup or conversion throws.
      _cursor.close()
    }
  }

  /**
   * The garbage collector calls this once the instance is unreachable. The statement goes back to
   * Room's shared pool only at that point, which is why call() can be repeated before then.
   */
  protected fun finalize() {
    _statement.release()
  }
}

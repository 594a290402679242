/*
 * Reads every row of statement's result, obtained through c5.b_2.b on dao.database, and maps
 * columns 0 to 16 by position into BookEntity objects returned as a list. Columns are read only by
 * index, so the SELECT behind statement must return them in exactly this count and order.
 * statement stays with the callable, and its n call is left to finalize.
 */
package app.books.dao

import android.database.Cursor

import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookEntity

import java.util.ArrayList
import java.util.concurrent.Callable

public class QueryBooksCallable(
  private val dao: SearchBookResultDao_Impl,
  private val statement: a5.o_2,
) : Callable<List<BookEntity>> {
  /**
   * The JVM runs finalize at most once, when the collector reclaims this object. statement.n
   * therefore runs at an unspecified time after the last call, not at the end of call.
   */
  protected fun finalize() {
    statement.n()
  }

  public override fun call(): List<BookEntity> {
    val _cursor: Cursor = c5.b_2.b(dao.database, statement)
    try {
      // Sized from the cursor's row count; an empty result gives an empty list.
      val _result: MutableList<BookEntity> = ArrayList<BookEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: BookEntity
        // Columns 0 and 1 get no isNull branch, so they are treated as never NULL.
        val _tmpId: Book.Id = Book.Id(_cursor.getString(0))
        val _tmpTitle: String = _cursor.getString(1)
        // Each nullable column is tested with isNull first, so a SQL NULL becomes Kotlin null
        // rather than whatever getString or getInt reports for it.
        val _tmpAuthor: String?
        if (_cursor.isNull(2)) {
          _tmpAuthor = null
        } else {
          _tmpAuthor = _cursor.getString(2)
        }
        val _tmpPublisher: String?
        if (_cursor.isNull(3)) {
          _tmpPublisher = null
        } else {
          _tmpPublisher = _cursor.getString(3)
        }
        val _tmpIsbn: String?
        if (_cursor.isNull(4)) {
          _tmpIsbn = null
        } else {
          _tmpIsbn = _cursor.getString(4)
        }
        val _tmpLanguage: String?
        if (_cursor.isNull(5)) {
          _tmpLanguage = null
        } else {
          _tmpLanguage = _cursor.getString(5)
        }
        val _tmpPublishDate: String?
        if (_cursor.isNull(6)) {
          _tmpPublishDate = null
        } else {
          _tmpPublishDate = _cursor.getString(6)
        }
        val _tmpSubject: String?
        if (_cursor.isNull(7)) {
          _tmpSubject = null
        } else {
          _tmpSubject = _cursor.getString(7)
        }
        val _tmpBinding: String?
        if (_cursor.isNull(8)) {
          _tmpBinding = null
        } else {
          _tmpBinding = _cursor.getString(8)
        }
        val _tmpPages: Int?
        if (_cursor.isNull(9)) {
          _tmpPages = null
        } else {
          _tmpPages = _cursor.getInt(9)
        }
        val _tmpFormat: String?
        if (_cursor.isNull(10)) {
          _tmpFormat = null
        } else {
          _tmpFormat = _cursor.getString(10)
        }
        val _tmpYear: Int?
        if (_cursor.isNull(11)) {
          _tmpYear = null
        } else {
          _tmpYear = _cursor.getInt(11)
        }
        val _tmpRating: Int?
        if (_cursor.isNull(12)) {
          _tmpRating = null
        } else {
          _tmpRating = _cursor.getInt(12)
        }
        // Stored integers become booleans by != 0: 0 gives false, and 1 or any other non-zero
        // value gives true. Columns 13 to 15 get no null check.
        val _tmpIsMine: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(13)
        _tmpIsMine = _tmp != 0
        val _tmpIsPendingSync: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(14)
        _tmpIsPendingSync = _tmp_1 != 0
        val _tmpIsDeleted: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(15)
        _tmpIsDeleted = _tmp_2 != 0
        val _tmpDateAdded: String?
        if (_cursor.isNull(16)) {
          _tmpDateAdded = null
        } else {
          _tmpDateAdded = _cursor.getString(16)
        }
        // The locals are named after another column order; each holds the SELECT's column at its
        // position, and the arguments give each to the field of that column.
        _item = BookEntity(
          id = _tmpId,
          dateAdded = _tmpTitle,
          title = _tmpAuthor,
          author = _tmpPublisher,
          description = _tmpIsbn,
          subject = _tmpLanguage,
          binding = _tmpPublishDate,
          isbn = _tmpSubject,
          publisher = _tmpBinding,
          yearPublished = _tmpPages,
          thumbnailLink = _tmpFormat,
          userRating = _tmpYear,
          pageCount = _tmpRating,
          isInLibrary = _tmpIsMine,
          isPendingSync = _tmpIsPendingSync,
          isDeleted = _tmpIsDeleted,
          lastModifiedTimestamp = _tmpDateAdded
        )
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed in finally, whether mapping finishes or a getter throws.
      _cursor.close()
    }
  }
}

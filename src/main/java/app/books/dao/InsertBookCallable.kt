/*
 * Binds fourteen values to dao.insertBookStatement's statement, in the constructor's order, and
 * runs x on dao.__db between c and a finally n. An outer finally hands the statement back through
 * d. Every nullable value is bound as NULL through u0 except shelfId, which must be present.
 */
package app.books.dao

import dev.miralia.books.data.model.book.Book
import java.util.concurrent.Callable

public class InsertBookCallable(
  private val dao: BookDaoImpl,
  private val bookId: String?,
  private val title: String?,
  private val author: String?,
  private val publisher: String?,
  private val isbn: String?,
  private val language: String?,
  private val publishDate: String?,
  private val pages: Int?,
  private val format: String?,
  private val year: Int?,
  private val rating: Int?,
  private val dateAdded: String,
  private val shelfId: Book.Id?,
) : Callable<Unit> {
  /**
   * Fixed at true, so index 12 is always bound as 1 and no caller can change it.
   */
  private val isMine: Boolean = true

  public override fun call() {
    val _stmt: e5.f_2 = dao.insertBookStatement.a()
    val _db: a5.l_2 = dao.__db
    // Each nullable value goes to u0 when null; otherwise strings go to u and numbers to O.
    var _argIndex: Int = 1
    if (bookId == null) {
      _stmt.u0(_argIndex)
    } else {
      _stmt.u(_argIndex, bookId)
    }
    _argIndex = 2
    if (title == null) {
      _stmt.u0(_argIndex)
    } else {
      _stmt.u(_argIndex, title)
    }
    _argIndex = 3
    if (author == null) {
      _stmt.u0(_argIndex)
    } else {
      _stmt.u(_argIndex, author)
    }
    _argIndex = 4
    if (publisher == null) {
      _stmt.u0(_argIndex)
    } else {
      _stmt.u(_argIndex, publisher)
    }
    _argIndex = 5
    if (isbn == null) {
      _stmt.u0(_argIndex)
    } else {
      _stmt.u(_argIndex, isbn)
    }
    _argIndex = 6
    if (language == null) {
      _stmt.u0(_argIndex)
    } else {
      _stmt.u(_argIndex, language)
    }
    _argIndex = 7
    if (publishDate == null) {
      _stmt.u0(_argIndex)
    } else {
      _stmt.u(_argIndex, publishDate)
    }
    _argIndex = 8
    if (pages == null) {
      _stmt.u0(_argIndex)
    } else {
      // Ints are widened to Long for O: pages = 320 binds 320L at 8, while pages = null binds
      // through u0(8).
      _stmt.O(_argIndex, pages.toLong())
    }
    _argIndex = 9
    if (format == null) {
      _stmt.u0(_argIndex)
    } else {
      _stmt.u(_argIndex, format)
    }
    _argIndex = 10
    if (year == null) {
      _stmt.u0(_argIndex)
    } else {
      _stmt.O(_argIndex, year.toLong())
    }
    _argIndex = 11
    if (rating == null) {
      _stmt.u0(_argIndex)
    } else {
      _stmt.O(_argIndex, rating.toLong())
    }
    _argIndex = 12
    val _tmp: Int = if (isMine) 1 else 0
    _stmt.O(_argIndex, _tmp.toLong())
    _argIndex = 13
    // dateAdded is non-null, so it has no null branch.
    _stmt.u(_argIndex, dateAdded)
    _argIndex = 14
    // A null shelfId is not bound as NULL like the other arguments. A null shelfId or value throws
    // IllegalStateException before c runs.
    _stmt.u(_argIndex,
        shelfId?.value ?: error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column."))
    try {
      _db.c()
      try {
        _stmt.x()
        _db.r()
      } finally {
        _db.n()
      }
    } finally {
      dao.insertBookStatement.d(_stmt)
    }
  }
}

/*
 * Turns a BookSuggestionEntity into one INSERT into book_suggestions, binding its two ids in
 * column order. Both ids must be present. A null id throws IllegalStateException before the row is
 * written.
 */
package app.books.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import dev.miralia.books.data.model.book.BookSuggestionEntity
import dev.miralia.books.AppDatabase_Impl

internal class BookSuggestionInsertAdapter(database: AppDatabase_Impl) :
    EntityInsertionAdapter<BookSuggestionEntity>(database) {
  protected override fun createQuery(): String {
    val _query: String = "INSERT INTO `book_suggestions` (`bookId`,`parentBookId`) VALUES (?,?)"
    return _query
  }

  /**
   * Positions 1 and 2 follow the column list in createQuery, so bookId must go first. Swapping
   * them would store the link reversed.
   */
  protected override fun bind(statement: SupportSQLiteStatement, entity: BookSuggestionEntity) {
    val _tmpBookId: String? = entity.bookId.value
    if (_tmpBookId == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    statement.bindString(1, _tmpBookId)
    val _tmpParentBookId: String? = entity.parentBookId.value
    if (_tmpParentBookId == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    statement.bindString(2, _tmpParentBookId)
  }
}

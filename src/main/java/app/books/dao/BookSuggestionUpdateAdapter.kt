/*
 * Builds the UPDATE that rewrites a book_suggestions row identified by its own two ids. Both key
 * columns are set and also matched in the WHERE, all from the same entity, so the statement
 * touches only the row whose key equals the entity's.
 */
package app.books.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import dev.miralia.books.data.model.book.BookSuggestionEntity
import dev.miralia.books.AppDatabase_Impl

internal class BookSuggestionUpdateAdapter(database: AppDatabase_Impl) :
    EntityDeletionOrUpdateAdapter<BookSuggestionEntity>(database) {
  protected override fun createQuery(): String {
    val _query: String = "UPDATE `book_suggestions` SET `bookId` = ?,`parentBookId` = ? WHERE `bookId` = ? AND `parentBookId` = ?"
    return _query
  }

  /**
   * The four bindings read the two ids twice. For entity (b1, p1) the parameters are b1, p1, b1,
   * p1: the first pair feeds SET and the second feeds WHERE. Any null id throws before it is
   * bound.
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
    val _tmpBookId_1: String? = entity.bookId.value
    if (_tmpBookId_1 == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    statement.bindString(3, _tmpBookId_1)
    val _tmpParentBookId_1: String? = entity.parentBookId.value
    if (_tmpParentBookId_1 == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    statement.bindString(4, _tmpParentBookId_1)
  }
}

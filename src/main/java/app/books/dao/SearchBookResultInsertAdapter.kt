/*
 * Supplies the insert SQL and the binding that store one search hit, as a book id, in
 * search_book_results.
 */
package app.books.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import dev.miralia.books.data.model.book.SearchBookResultEntity
import dev.miralia.books.AppDatabase_Impl

class SearchBookResultInsertAdapter(
  database: AppDatabase_Impl
) : EntityInsertionAdapter<SearchBookResultEntity>(database) {
  /**
   * With OR ABORT, a row that breaks a table constraint stops the statement with an error instead
   * of being skipped or replacing a row.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `search_book_results` (`bookId`) VALUES (?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: SearchBookResultEntity) {
    val _tmpBookId: String? = entity.bookId.value
    if (_tmpBookId == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    } else {
      statement.bindString(1, _tmpBookId)
    }
  }
}

/*
 * Supplies the insert SQL for shelves and binds a ShelfEntity's six fields to its placeholders in
 * column order.
 */
package app.books.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import dev.miralia.books.data.model.shelf.ShelfEntity
import dev.miralia.books.AppDatabase_Impl

internal class ShelfInsertAdapter(
  database: AppDatabase_Impl
) : EntityInsertionAdapter<ShelfEntity>(database) {
  /**
   * With OR ABORT, a constraint violation stops the statement with an error rather than replacing
   * the existing row.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `shelves` (`id`,`dateAdded`,`title`,`isPendingSync`,`isDeleted`,`lastModifiedTimestamp`) VALUES (?,?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: ShelfEntity) {
    val _tmpId: String? = entity.id.value
    if (_tmpId == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    } else {
      statement.bindString(1, _tmpId)
    }
    statement.bindString(2, entity.dateAdded)
    statement.bindString(3, entity.title)
    // SQLite has no boolean type, so true binds as 1 and false as 0.
    val _tmp: Int = if (entity.isPendingSync) 1 else 0
    statement.bindLong(4, _tmp.toLong())
    val _tmp_1: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(5, _tmp_1.toLong())
    val _tmpLastModifiedTimestamp: String? = entity.lastModifiedTimestamp
    // A null timestamp is stored as SQL NULL rather than as a string.
    if (_tmpLastModifiedTimestamp == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, _tmpLastModifiedTimestamp)
    }
  }
}

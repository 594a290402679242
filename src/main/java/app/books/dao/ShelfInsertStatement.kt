/*
 * Provides the INSERT SQL for shelves through c, and binds one ShelfEntity in e to its six
 * placeholders in the SQL's column order.
 */
package app.books.dao

import dev.miralia.books.data.model.shelf.ShelfEntity
import dev.miralia.books.AppDatabase_Impl

public class ShelfInsertStatement(
  db: AppDatabase_Impl,
) : a5.h_2<ShelfEntity>(db) {
  public override fun c(): String =
      "INSERT INTO `shelves` (`id`,`dateAdded`,`title`,`isPendingSync`,`isDeleted`,`lastModifiedTimestamp`) VALUES (?,?,?,?,?,?)"

  public override fun e(statement: e5.f_2, entity: ShelfEntity) {
    statement.u(1,
        entity.id?.value ?: error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column."))
    statement.u(2, entity.dateAdded)
    statement.u(3, entity.title)
    // isPendingSync and isDeleted are bound as 1 for true and 0 for false.
    val _tmp: Int = if (entity.isPendingSync) 1 else 0
    statement.O(4, _tmp.toLong())
    val _tmp_1: Int = if (entity.isDeleted) 1 else 0
    statement.O(5, _tmp_1.toLong())
    val _tmpLastModifiedTimestamp: String? = entity.lastModifiedTimestamp
    // A null lastModifiedTimestamp goes through u0(6), while a null id value instead throws
    // IllegalStateException at index 1.
    if (_tmpLastModifiedTimestamp == null) {
      statement.u0(6)
    } else {
      statement.u(6, _tmpLastModifiedTimestamp)
    }
  }
}

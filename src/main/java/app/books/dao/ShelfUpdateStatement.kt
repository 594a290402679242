/*
 * Pairs an UPDATE of every shelves column, returned by c, with e, which binds a ShelfEntity to its
 * seven placeholders. Indexes 1 to 6 are bound the same way as in the shelves INSERT.
 */
package app.books.dao

import dev.miralia.books.data.model.shelf.ShelfEntity
import dev.miralia.books.AppDatabase_Impl

public class ShelfUpdateStatement(db: AppDatabase_Impl) : a5.g_2<ShelfEntity>(db) {
  public override fun c(): String =
      "UPDATE `shelves` SET `id` = ?,`dateAdded` = ?,`title` = ?,`isPendingSync` = ?,`isDeleted` = ?,`lastModifiedTimestamp` = ? WHERE `id` = ?"

  public override fun e(statement: e5.f_2, entity: ShelfEntity) {
    statement.u(1,
        entity.id?.value ?: error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column."))
    statement.u(2, entity.dateAdded)
    statement.u(3, entity.title)
    val _tmp: Int = if (entity.isPendingSync) 1 else 0
    statement.O(4, _tmp.toLong())
    val _tmp_1: Int = if (entity.isDeleted) 1 else 0
    statement.O(5, _tmp_1.toLong())
    val _tmpLastModifiedTimestamp: String? = entity.lastModifiedTimestamp
    if (_tmpLastModifiedTimestamp == null) {
      statement.u0(6)
    } else {
      statement.u(6, _tmpLastModifiedTimestamp)
    }
    // The id is bound twice, at 1 as the new id and at 7 in WHERE. The row whose id equals
    // entity.id is matched, and its id is written back unchanged.
    statement.u(7,
        entity.id?.value ?: error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column."))
  }
}

/*
 * Provides the insert SQL for a shelf_with_book link and binds one entity into its five positions:
 * the two ids, the two flags as 1 or 0, and the nullable lastModifiedTimestamp.
 */
package app.books.dao

import dev.miralia.books.data.model.shelf.ShelfWithBookEntity
import dev.miralia.books.AppDatabase_Impl

//  ShelfWithBook Entity Insert Queries
class ShelfWithBookInsertAdapter(database: AppDatabase_Impl) : a5.h_2<ShelfWithBookEntity>(database) {
    /**
     * This INSERT has no OR clause, so SQLite's default ABORT handling applies to any constraint
     * conflict.
     */
    override fun c() = "INSERT INTO `shelf_with_book` (`bookId`,`shelfId`,`isPendingSync`,`isDeleted`,`lastModifiedTimestamp`) VALUES (?,?,?,?,?)"

    override fun e(statement: e5.f_2, entity: ShelfWithBookEntity) {
        statement.u(1, checkNotNull(entity.bookId.value) { "Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column." })
        statement.u(2, checkNotNull(entity.shelfId.value) { "Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column." })
        statement.O(3, if (entity.isPendingSync) 1 else 0)
        statement.O(4, if (entity.isDeleted) 1 else 0)
        if (entity.lastModifiedTimestamp == null) {
            statement.u0(5)
        } else {
            statement.u(5, entity.lastModifiedTimestamp)
        }
    }
}

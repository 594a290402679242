/*
 * Supplies the UPDATE for one shelf_with_book row and binds seven positions from a single entity:
 * five SET values, then bookId and shelfId again for the WHERE clause.
 */
package app.books.dao

import dev.miralia.books.data.model.shelf.ShelfWithBookEntity
import dev.miralia.books.AppDatabase_Impl

class ShelfWithBookUpdateAdapter(database: AppDatabase_Impl) : a5.g_2<ShelfWithBookEntity>(database) {
    /**
     * The row is located by the entity's own bookId and shelfId, so SET writes those same values
     * back, and this statement cannot move a link to another book or shelf.
     */
    override fun c() = "UPDATE `shelf_with_book` SET `bookId` = ?,`shelfId` = ?,`isPendingSync` = ?,`isDeleted` = ?,`lastModifiedTimestamp` = ? WHERE `bookId` = ? AND `shelfId` = ?"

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
        // Positions 6 and 7 repeat positions 1 and 2; for bookId b1 and shelfId s1, only the row
        // where bookId = b1 and shelfId = s1 is updated.
        statement.u(6, checkNotNull(entity.bookId.value) { "Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column." })
        statement.u(7, checkNotNull(entity.shelfId.value) { "Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column." })
    }
}

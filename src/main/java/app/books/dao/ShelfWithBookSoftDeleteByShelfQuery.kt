/*
 * Holds the SQL that marks every shelf_with_book row of one shelf as deleted and pending sync.
 * Parameter 1 is stored as lastModifiedTimestamp and parameter 2 is the shelfId.
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

internal class ShelfWithBookSoftDeleteByShelfQuery(database: AppDatabase_Impl) :
    SharedSQLiteStatement(database) {
  protected override fun createQuery(): String {
    val _query: String = "\n        UPDATE shelf_with_book \n        SET isDeleted = 1, isPendingSync = 1, lastModifiedTimestamp = ?\n        WHERE shelfId = ?\n        "
    return _query
  }
}

/*
 * Holds the SQL that clears the pending-sync flag on shelf_with_book rows matching shelfId
 * (parameter 1) and bookId (parameter 2).
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

internal class ShelfWithBookSyncedQuery(database: AppDatabase_Impl) :
    SharedSQLiteStatement(database) {
  protected override fun createQuery(): String {
    val _query: String = "UPDATE shelf_with_book SET isPendingSync = 0 WHERE shelfId = ? AND bookId = ?"
    return _query
  }
}

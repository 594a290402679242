/*
 * Supplies the SQL for a shared statement that removes every row of search_book_results and takes
 * no arguments.
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

class DeleteSearchResultsQuery(database: AppDatabase_Impl) : SharedSQLiteStatement(database)
    {
  protected override fun createQuery(): String = "DELETE FROM search_book_results"
}

/*
 * Deletes books that are not in the library and whose ids appear in search_book_results; if that
 * table has been emptied first, nothing is deleted.
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

class DeleteUnshelvedBooksQuery(database: AppDatabase_Impl) : a5.q_2(database)
    {
  protected override fun createQuery(): String = """
        |
        |        DELETE FROM books
        |        WHERE books.isInLibrary = 0 AND id IN (SELECT bookId FROM search_book_results)
        |        
        """.trimMargin()
}

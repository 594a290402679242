/*
 * Holds the SQL that deletes every ratings row whose bookId equals the single bound parameter.
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

class DeleteRatingsByBookQuery(database: AppDatabase_Impl) : a5.q_2(database)
    {
  protected override fun createQuery(): String {
    val _query: String = "DELETE FROM ratings WHERE bookId = ?"
    return _query
  }
}

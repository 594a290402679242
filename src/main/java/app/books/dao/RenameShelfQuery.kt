/*
 * Renames one shelf and marks it pending sync; callers bind the title to placeholder 1, the
 * timestamp to 2 and the shelf id to 3.
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

internal class RenameShelfQuery(database: AppDatabase_Impl) : a5.q_2(database) {
  protected override fun createQuery(): String = """
        |
        |        UPDATE shelves 
        |        SET title = ?, isPendingSync = 1, lastModifiedTimestamp = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
}

/*
 * Soft-deletes one shelf by flagging its row deleted and pending sync; the timestamp binds to
 * placeholder 1 and the shelf id to placeholder 2.
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

internal class MarkShelvesDeletedQuery(database: AppDatabase_Impl) : SharedSQLiteStatement(database)
    {
  protected override fun createQuery(): String = """
        |
        |        UPDATE shelves 
        |        SET isDeleted = 1, isPendingSync = 1, lastModifiedTimestamp = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
}

/*
 * Supplies SQL that flags every note of one book as deleted and pending sync. Parameter 1 is the
 * timestamp and parameter 2 is the bookId. If no notes match, nothing changes.
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
public class SoftDeleteNotesByBookQuery(
  __db: AppDatabase_Impl,
) : a5.q_2(__db) {
  public override fun createQuery(): String =
      """
          |
          |        UPDATE notes 
          |        SET isDeleted = 1, isPendingSync = 1, lastModifiedTimestamp = ?
          |        WHERE bookId = ?
          |        
          """.trimMargin()
}

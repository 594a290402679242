/*
 * Supplies SQL that flags one note as deleted and pending sync while keeping the row. Parameter 1
 * is the new timestamp and parameter 2 is the note id.
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
public class SoftDeleteNoteQuery(
  __db: AppDatabase_Impl,
) : a5.q_2(__db) {
  public override fun createQuery(): String =
      """
          |
          |        UPDATE notes 
          |        SET isDeleted = 1, isPendingSync = 1, lastModifiedTimestamp = ?
          |        WHERE id = ?
          |        
          """.trimMargin()
}

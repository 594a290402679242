/*
 * Supplies SQL that rewrites one note's text, page, type and timestamp, always setting
 * isPendingSync to 1. Placeholders are text 1, page 2, type 3, timestamp 4 and id 5.
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
public class UpdateNoteQuery(
  __db: AppDatabase_Impl,
) : a5.q_2(__db) {
  public override fun createQuery(): String =
      """
          |
          |        UPDATE notes 
          |        SET text = ?, page = ?, type = ?, lastModifiedTimestamp = ?, isPendingSync = 1
          |        WHERE id = ?
          |        
          """.trimMargin()
}

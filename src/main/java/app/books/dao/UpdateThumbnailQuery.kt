/*
 * Gives Room's SharedSQLiteStatement SQL that replaces one book's thumbnailLink and marks the book
 * pending sync. Placeholders are link 1, timestamp 2 and id 3.
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
public class UpdateThumbnailQuery(
  __db: AppDatabase_Impl,
) : SharedSQLiteStatement(__db) {
  public override fun createQuery(): String =
      """
          |
          |        UPDATE books 
          |        SET thumbnailLink = ?, isPendingSync = 1, lastModifiedTimestamp = ?
          |        WHERE id = ?
          |        
          """.trimMargin()
}

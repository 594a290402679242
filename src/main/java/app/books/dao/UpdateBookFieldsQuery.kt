/*
 * Supplies SQL that overwrites a book's descriptive fields in place, leaving id, dateAdded,
 * isInLibrary and isDeleted as they are.
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
public class UpdateBookFieldsQuery(
  __db: AppDatabase_Impl,
) : a5.q_2(__db) {
  /**
   * Fourteen placeholders bind in order: title through pageCount are 1 to 11, isPendingSync is 12,
   * lastModifiedTimestamp is 13, and the id in the WHERE clause is 14.
   */
  public override fun createQuery(): String =
      """
          |
          |        UPDATE books 
          |        SET 
          |            title = ?, 
          |            author = ?, 
          |            description = ?,
          |            subject = ?, 
          |            binding = ?,
          |            isbn = ?, 
          |            publisher = ?, 
          |            yearPublished = ?, 
          |            thumbnailLink = ?,
          |            userRating = ?,
          |            pageCount = ?, 
          |            isPendingSync = ?,
          |            lastModifiedTimestamp = ?
          |        WHERE id = ?
          |        
          """.trimMargin()
}

/*
 * Supplies SQL that deletes every review whose bookId equals the single bound parameter, removing
 * those rows outright rather than flagging them.
 */
package app.books.dao

import androidx.room.SharedSQLiteStatement
import dev.miralia.books.AppDatabase_Impl

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
public class DeleteReviewsByBookQuery(
  __db: AppDatabase_Impl,
) : a5.q_2(__db) {
  public override fun createQuery(): String = "DELETE FROM reviews WHERE bookId = ?"
}

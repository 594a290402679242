/*
 * Tells Room's EntityInsertionAdapter how to write a ReviewEntity into reviews. createQuery lists
 * nine columns and placeholders, and bind fills positions 1 to 9 in that same order.
 */
package app.books.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import dev.miralia.books.data.model.review.ReviewEntity
import dev.miralia.books.AppDatabase_Impl

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
public class ReviewInsertAdapter(
  __db: AppDatabase_Impl,
) : EntityInsertionAdapter<ReviewEntity>(__db) {
  /**
   * With no conflict clause, SQLite's default ABORT makes a repeated id fail rather than overwrite
   * the stored review.
   */
  protected override fun createQuery(): String =
      "INSERT INTO `reviews` (`id`,`bookId`,`body`,`link`,`rating`,`votes`,`spoilerFlag`,`userName`,`userImageLink`) VALUES (?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: ReviewEntity) {
    val _id: String? = entity.id.value
    if (_id == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    statement.bindString(1, _id)
    // bookId is as mandatory as id. A null inside either wrapper throws from error() before the
    // statement runs.
    val _bookId: String? = entity.bookId.value
    if (_bookId == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    statement.bindString(2, _bookId)
    if (entity.body == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, entity.body)
    }
    if (entity.link == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, entity.link)
    }
    // rating and votes are nullable Ints, bound as Long when present: votes of 12 becomes
    // bindLong(6, 12L).
    if (entity.rating == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, entity.rating.toLong())
    }
    if (entity.votes == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, entity.votes.toLong())
    }
    // spoilerFlag is a plain Boolean stored as 1 or 0 at position 7.
    val _tmp: Int = if (entity.spoilerFlag) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    if (entity.userName == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, entity.userName)
    }
    if (entity.userImageLink == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, entity.userImageLink)
    }
  }
}

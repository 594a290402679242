/*
 * Builds the UPDATE that overwrites every column of the ratings row matched by id.
 */
package app.books.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import dev.miralia.books.data.model.review.RatingEntity
import dev.miralia.books.AppDatabase_Impl

internal class RatingUpdateAdapter(database: AppDatabase_Impl) :
    EntityDeletionOrUpdateAdapter<RatingEntity>(database) {
  protected override fun createQuery(): String {
    val _query: String = "UPDATE `ratings` SET `id` = ?,`bookId` = ?,`averageRating` = ?,`textReviewsCount` = ?,`ratingsCount` = ? WHERE `id` = ?"
    return _query
  }

  /**
   * Positions 1 to 5 bind the new values in the same way as the insert adapter, and position 6
   * rebinds id for the WHERE. For rating r1 moved to book b2 with averageRating 4.1, the
   * parameters are r1, b2, "4.1", the two counts or NULL, then r1.
   */
  protected override fun bind(statement: SupportSQLiteStatement, entity: RatingEntity) {
    val _tmpId: String? = entity.id.value
    if (_tmpId == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    statement.bindString(1, _tmpId)
    val _tmpBookId: String? = entity.bookId.value
    if (_tmpBookId == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    statement.bindString(2, _tmpBookId)
    if (entity.averageRating == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, entity.averageRating)
    }
    if (entity.textReviewsCount == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, entity.textReviewsCount.toLong())
    }
    if (entity.ratingsCount == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, entity.ratingsCount.toLong())
    }
    // Because id is both set and matched, this statement cannot change a rating's id. It only
    // updates the row that already has that id.
    val _tmpId_1: String? = entity.id.value
    if (_tmpId_1 == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    statement.bindString(6, _tmpId_1)
  }
}

/*
 * Turns a RatingEntity into one INSERT into ratings, binding five values in the order of the
 * column list.
 */
package app.books.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import dev.miralia.books.data.model.review.RatingEntity
import dev.miralia.books.AppDatabase_Impl

internal class RatingInsertAdapter(database: AppDatabase_Impl) :
    EntityInsertionAdapter<RatingEntity>(database) {
  protected override fun createQuery(): String {
    val _query: String = "INSERT INTO `ratings` (`id`,`bookId`,`averageRating`,`textReviewsCount`,`ratingsCount`) VALUES (?,?,?,?,?)"
    return _query
  }

  /**
   * Both ids map to NOT NULL columns and throw when missing. averageRating is stored as text,
   * while the two counts are widened to Long for bindLong. Each of the three optional values is
   * bound as NULL when absent; for example, textReviewsCount 12 binds 12L at position 4.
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
  }
}

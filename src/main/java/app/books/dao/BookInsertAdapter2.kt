/*
 * Tells Room's EntityInsertionAdapter how to write a BookEntity into the books table. createQuery
 * supplies an INSERT with seventeen placeholders, and bind fills those placeholders from one
 * entity. Placeholder numbers in bind match the column list in the SQL one for one, so adding or
 * reordering a column means changing both together.
 */
package app.books.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import dev.miralia.books.data.model.book.BookEntity
import dev.miralia.books.AppDatabase_Impl

@Suppress("Unchecked_Cast", "LocalVariableName", "REDUNDANT_PROJECTION", "REMOVAL")
public class BookInsertAdapter2(
  __db: AppDatabase_Impl,
) : EntityInsertionAdapter<BookEntity>(__db) {
  /**
   * The INSERT has no conflict clause, so SQLite's default ABORT applies and a duplicate id fails
   * instead of replacing the row.
   */
  protected override fun createQuery(): String =
      "INSERT INTO `books` (`id`,`dateAdded`,`title`,`author`,`description`,`subject`,`binding`,`isbn`,`publisher`,`yearPublished`,`thumbnailLink`,`userRating`,`pageCount`,`isInLibrary`,`isPendingSync`,`isDeleted`,`lastModifiedTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Binds positions 1 to 17. Nullable fields bind NULL when absent, and Int fields widen to Long:
   * a yearPublished of 1999 becomes bindLong(10, 1999L).
   */
  protected override fun bind(statement: SupportSQLiteStatement, entity: BookEntity) {
    val _id: String? = entity.id.value
    // The id column is NOT NULL, so a Book.Id holding null stops the insert with an
    // IllegalStateException from error() before any later field is bound.
    if (_id == null) {
      error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
    }
    statement.bindString(1, _id)
    statement.bindString(2, entity.dateAdded)
    if (entity.title == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, entity.title)
    }
    if (entity.author == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, entity.author)
    }
    if (entity.description == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, entity.description)
    }
    if (entity.subject == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, entity.subject)
    }
    if (entity.binding == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, entity.binding)
    }
    if (entity.isbn == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, entity.isbn)
    }
    if (entity.publisher == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, entity.publisher)
    }
    if (entity.yearPublished == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, entity.yearPublished.toLong())
    }
    if (entity.thumbnailLink == null) {
      statement.bindNull(11)
    } else {
      statement.bindString(11, entity.thumbnailLink)
    }
    if (entity.userRating == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, entity.userRating.toLong())
    }
    if (entity.pageCount == null) {
      statement.bindNull(13)
    } else {
      statement.bindLong(13, entity.pageCount.toLong())
    }
    // Booleans are stored as 1 or 0, so isInLibrary true binds 1 at position 14. The reading side
    // treats any nonzero value as true.
    val _tmp: Int = if (entity.isInLibrary) 1 else 0
    statement.bindLong(14, _tmp.toLong())
    val _tmp_1: Int = if (entity.isPendingSync) 1 else 0
    statement.bindLong(15, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(16, _tmp_2.toLong())
    if (entity.lastModifiedTimestamp == null) {
      statement.bindNull(17)
    } else {
      statement.bindString(17, entity.lastModifiedTimestamp)
    }
  }
}

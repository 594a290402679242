/*
 * Moves the schema from version 6 to 7 by adding the ratings table. Each row holds a text average
 * and two nullable counts, and ON DELETE CASCADE ties it to its book.
 */
package app.books.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration6To7 : Migration(6, 7) {
  public override fun migrate(db: SupportSQLiteDatabase) {
    // The unique index keeps one rating summary per book.
    db.execSQL("CREATE TABLE IF NOT EXISTS `ratings` (`id` TEXT NOT NULL, `bookId` TEXT NOT NULL, `averageRating` TEXT, `textReviewsCount` INTEGER, `ratingsCount` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Building this index fails if the table already holds two rows for one book.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ratings_bookId` ON `ratings` (`bookId`)")
  }
}

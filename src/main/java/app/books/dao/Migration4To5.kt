/*
 * Moves the schema from version 4 to 5 by adding the reviews table, with each row tied to a book
 * through ON DELETE CASCADE. The index on bookId spares lookups by book a full table scan.
 */
package app.books.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration4To5 : Migration(4, 5) {
  public override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `reviews` (`id` TEXT NOT NULL, `bookId` TEXT NOT NULL, `body` TEXT, `link` TEXT, `rating` INTEGER, `votes` INTEGER, `spoilerFlag` INTEGER NOT NULL, `userName` TEXT, `userImageLink` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_reviews_bookId` ON `reviews` (`bookId`)")
  }
}

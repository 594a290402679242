/*
 * Moves the schema from version 3 to 4 by adding the search results table. Its primary key lists a
 * book at most once, and its foreign key declares ON DELETE CASCADE to books.
 */
package app.books.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration3To4 : Migration(3, 4) {
  public override fun migrate(db: SupportSQLiteDatabase) {
    // Books found by an online search are listed here until the next search clears them.
    db.execSQL("CREATE TABLE IF NOT EXISTS `search_book_results` (`bookId` TEXT NOT NULL, PRIMARY KEY(`bookId`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
  }
}

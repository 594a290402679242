/*
 * Upgrades the schema from version 5 to 6 by creating book_suggestions. The table is keyed on both
 * book ids, and its rows vanish when either referenced book is deleted.
 */
package app.books.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration5To6 : Migration(5, 6) {
  public override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `book_suggestions` (`bookId` TEXT NOT NULL, `parentBookId` TEXT NOT NULL, PRIMARY KEY(`bookId`, `parentBookId`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parentBookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
  }
}

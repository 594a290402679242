/*
 * Upgrades from version 8 to 9 by adding a nullable lastModifiedTimestamp text column to books,
 * shelves, shelf_with_book and notes. Existing rows get NULL.
 */
package app.books.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration8To9 : Migration(8, 9) {
  public override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("ALTER TABLE `books` ADD COLUMN `lastModifiedTimestamp` TEXT DEFAULT NULL")
    db.execSQL("ALTER TABLE `shelves` ADD COLUMN `lastModifiedTimestamp` TEXT DEFAULT NULL")
    db.execSQL("ALTER TABLE `shelf_with_book` ADD COLUMN `lastModifiedTimestamp` TEXT DEFAULT NULL")
    db.execSQL("ALTER TABLE `notes` ADD COLUMN `lastModifiedTimestamp` TEXT DEFAULT NULL")
  }
}

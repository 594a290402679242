/*
 * Upgrades from version 7 to 8 by adding isPendingSync and isDeleted integer flags to books,
 * shelves, shelf_with_book and notes. DEFAULT 0 gives existing rows false for both flags. It is
 * required because SQLite rejects adding a NOT NULL column without a non-null default.
 */
package app.books.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration7To8 : Migration(7, 8) {
  public override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("ALTER TABLE `books` ADD COLUMN `isPendingSync` INTEGER NOT NULL DEFAULT 0")
    db.execSQL("ALTER TABLE `books` ADD COLUMN `isDeleted` INTEGER NOT NULL DEFAULT 0")
    db.execSQL("ALTER TABLE `shelves` ADD COLUMN `isPendingSync` INTEGER NOT NULL DEFAULT 0")
    db.execSQL("ALTER TABLE `shelves` ADD COLUMN `isDeleted` INTEGER NOT NULL DEFAULT 0")
    db.execSQL("ALTER TABLE `shelf_with_book` ADD COLUMN `isPendingSync` INTEGER NOT NULL DEFAULT 0")
    db.execSQL("ALTER TABLE `shelf_with_book` ADD COLUMN `isDeleted` INTEGER NOT NULL DEFAULT 0")
    db.execSQL("ALTER TABLE `notes` ADD COLUMN `isPendingSync` INTEGER NOT NULL DEFAULT 0")
    db.execSQL("ALTER TABLE `notes` ADD COLUMN `isDeleted` INTEGER NOT NULL DEFAULT 0")
  }
}

/*
 * Gives Room a path from version 9 to 10, so an older database opens without a fallback; migrate
 * runs no SQL.
 */
package app.books.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 10 has the same tables as version 9, so this step changes no table.
 */
internal class Migration9To10 : Migration(9, 10) {
  public override fun migrate(db: SupportSQLiteDatabase) {
  }
}

package b5

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room's Migration under its minified name: a(db) is migrate(db).
 */
abstract class a_2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    abstract fun a(db: f5.b_2)

    override fun migrate(db: SupportSQLiteDatabase) = a(f5.b_2.Of(db))
}

/*
 * Gives SupportSQLiteDatabase short names that forward to the library's own calls; Of lets any
 * database be used through them by delegation.
 */
package f5

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * androidx.sqlite's SupportSQLiteDatabase under its minified name: t is execSQL, b0 is query.
 */
interface b_2 : SupportSQLiteDatabase {
    fun t(sql: String) = execSQL(sql)

    fun b0(sql: String): Cursor = query(sql)

    class Of(database: SupportSQLiteDatabase) : b_2, SupportSQLiteDatabase by database
}

package c5

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Room's DBUtil under its minified name: b(db, query) is query(db, query, false, null).
 */
object b_2 {
    fun b(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor = query(db, sqLiteQuery, false, null)
}

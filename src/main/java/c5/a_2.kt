package c5

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/**
 * Room's CursorUtil under its minified name: a is getColumnIndexOrThrow.
 */
object a_2 {
    fun a(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}

/*
 * Wraps a pooled RoomSQLiteQuery and passes every SupportSQLiteQuery call straight to it. Once n
 * has returned the query to Room's pool, neither the wrapper nor the query may be used.
 */
package a5

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Room's RoomSQLiteQuery under its minified name: a_2.a(count, sql) is acquire(sql, count), u is
 * bindString, n is release.
 */
class o_2(val query: RoomSQLiteQuery) : SupportSQLiteQuery by query {
    fun u(index: Int, value: String) = query.bindString(index, value)

    fun n() = query.release()

    companion object a_2 {
        fun a(argumentCount: Int, sql: String) = o_2(RoomSQLiteQuery.acquire(sql, argumentCount))
    }
}

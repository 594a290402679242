/*
 * Lets an insert adapter give its SQL and bindings through c and e. Room calls createQuery and
 * bind, which forward to them, and e receives the statement as f_2.Of.
 */
package a5

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import e5.f_2

/**
 * Room's EntityInsertionAdapter under its minified name: c is createQuery, e is bind.
 */
abstract class h_2<T>(database: RoomDatabase) : EntityInsertionAdapter<T>(database) {
    abstract fun c(): String

    abstract fun e(statement: f_2, entity: T)

    override fun createQuery(): String = c()

    override fun bind(statement: SupportSQLiteStatement, entity: T) = e(f_2.Of(statement), entity)
}

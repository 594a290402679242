/*
 * Lets a delete or update adapter give its SQL and bindings through c and e. Room calls
 * createQuery and bind, which forward to them, and e receives the statement as f_2.Of.
 */
package a5

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import e5.f_2

/**
 * Room's EntityDeletionOrUpdateAdapter under its minified name: c is createQuery, e is bind.
 */
abstract class g_2<T>(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<T>(database) {
    abstract fun c(): String

    abstract fun e(statement: f_2, entity: T)

    override fun createQuery(): String = c()

    override fun bind(statement: SupportSQLiteStatement, entity: T) = e(f_2.Of(statement), entity)
}

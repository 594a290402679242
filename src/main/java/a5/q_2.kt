/*
 * Gives a shared statement short names. A subclass supplies its SQL by overriding c. a hands out
 * the statement as f_2.Of, and d unwraps it before release, so each a is matched by one d.
 */
package a5

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import e5.f_2

/**
 * Room's SharedSQLiteStatement under its minified name: c is createQuery (a subclass overrides
 * one of the two), a and d are acquire and release.
 */
abstract class q_2(database: RoomDatabase) : SharedSQLiteStatement(database) {
    open fun c(): String = createQuery()

    override fun createQuery(): String = c()

    fun a(): f_2 = f_2.Of(acquire())

    fun d(statement: f_2) = release(if (statement is f_2.Of) statement.statement else statement)
}

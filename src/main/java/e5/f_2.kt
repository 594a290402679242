/*
 * Lets code call SupportSQLiteStatement through short names that forward to the library's own
 * methods, and wraps any statement so that it gains those names.
 */
package e5

import androidx.sqlite.db.SupportSQLiteStatement

/**
 * androidx.sqlite's SupportSQLiteStatement under its minified name: u, O and u0 are bindString,
 * bindLong and bindNull, x is executeUpdateDelete.
 */
interface f_2 : SupportSQLiteStatement {
    fun u(index: Int, value: String) = bindString(index, value)

    fun O(index: Int, value: Long) = bindLong(index, value)

    /**
     * Indexes start at 1, as in SQLite parameter binding.
     */
    fun u0(index: Int) = bindNull(index)

    /**
     * Returns the number of rows changed by an UPDATE or DELETE statement.
     */
    fun x(): Int = executeUpdateDelete()

    /**
     * A statement seen through the minified names; the library's own statement is [statement].
     */
    class Of(val statement: SupportSQLiteStatement) : f_2, SupportSQLiteStatement by statement
}

/*
 * Runs a fixed UPDATE or DELETE text through one shared Room statement: sharedStatement supplies
 * the statement, and UpdateStatementCallable binds the arguments, executes it inside a transaction
 * and hands it back with release.
 */
package app.books.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import java.util.concurrent.Callable

/**
 * Binds the arguments in order, null as NULL, and runs the statement in its own transaction, as
 * Room's generated code does for an UPDATE or DELETE query method.
 */
internal class UpdateStatementCallable(
  private val db: RoomDatabase,
  private val statement: SharedSQLiteStatement,
  private vararg val args: String?,
) : Callable<Unit> {
  override fun call() {
    val _stmt = statement.acquire()
    // SQLite parameters count from 1, so the first argument binds to index 1.
    args.forEachIndexed { index, arg ->
      if (arg == null) _stmt.bindNull(index + 1) else _stmt.bindString(index + 1, arg)
    }
    try {
      db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        db.setTransactionSuccessful()
      } finally {
        // endTransaction commits only if setTransactionSuccessful ran, so an exception from
        // executeUpdateDelete rolls back.
        db.endTransaction()
      }
    } finally {
      // release runs even when the transaction throws, so the shared statement can be acquired
      // again.
      statement.release(_stmt)
    }
  }
}

/**
 * A shared statement for one fixed SQL text.
 */
internal fun sharedStatement(db: RoomDatabase, sql: String): SharedSQLiteStatement =
    object : SharedSQLiteStatement(db) {
      override fun createQuery(): String = sql
    }

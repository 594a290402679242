/*
 * Each getter runs one fixed SQL query through CoroutinesRoom.execute, outside a transaction and
 * with a new cancellation signal, so cancelling the caller's coroutine also cancels the query. The
 * Legacy*Query callable built for each query turns its rows into entities. Shelves are read from
 * the groups table.
 */
package lb

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import dev.miralia.books.data.model.legacy.LegacyBookEntity
import dev.miralia.books.data.model.legacy.LegacyGroupShelfBookEntity
import dev.miralia.books.data.model.legacy.LegacyShelfEntity
import dev.miralia.books.data.model.legacy.LegacyStateEntity

/**
 * Reads the old app's database through the Legacy*Query callables, each query run once.
 */
internal class LegacyDaoImpl(val db: RoomDatabase) : LegacyDao {
  override suspend fun getStates(): List<LegacyStateEntity> =
      CoroutinesRoom.execute(db, false, createCancellationSignal(),
          LegacyStatesQuery(this, a5.o_2.a(0, "SELECT * FROM states")))

  override suspend fun getShelves(): List<LegacyShelfEntity> =
      CoroutinesRoom.execute(db, false, createCancellationSignal(),
          LegacyShelvesQuery(this, a5.o_2.a(0, "SELECT * FROM groups")))

  override suspend fun getGroupShelfBooks(groupId: Int): List<LegacyGroupShelfBookEntity> {
    // The statement comes from Room's shared query pool with room for one argument. The ? is bound
    // at index 1, since SQLite numbers arguments from 1, with groupId widened to a long.
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookGroup WHERE groupId = ?", 1)
    _statement.bindLong(1, groupId.toLong())
    return CoroutinesRoom.execute(db, false, createCancellationSignal(),
        LegacyGroupShelfBooksQuery(this, a5.o_2(_statement)))
  }

  override suspend fun getBooks(): List<LegacyBookEntity> =
      CoroutinesRoom.execute(db, false, createCancellationSignal(),
          LegacyBooksQuery(this, a5.o_2.a(0, "SELECT * FROM books")))
}

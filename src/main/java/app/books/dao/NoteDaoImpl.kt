/*
 * Reads and writes the notes table through Room. Flows rerun their query when a watched table
 * changes, while writes run through CoroutinesRoom.execute inside a transaction. Each callable
 * gets this DAO and the prepared statement or adapter it needs from the fields here.
 * updateNoteText flags a note for sync, and the soft deletes take the caller's timestamp.
 */
package app.books.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import dev.miralia.books.AppDatabase_Impl
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.note.NoteEntity
import dev.miralia.books.data.model.note.NoteWithBookEntity
import kotlinx.coroutines.flow.Flow

/**
 * The note DAO in the shape of Room's generated code, joined from the statements and callables
 * that hold its SQL. The lists leave out soft-deleted notes.
 */
public class NoteDaoImpl(
  public val __db: AppDatabase_Impl,
) : NoteDao {
  public val noteInsertionAdapter: EntityInsertionAdapter<NoteEntity> = NoteInsertAdapter(__db)

  /**
   * Synced notes may be stored already, so the list is upserted.
   */
  public val noteListInsertionAdapter: EntityUpsertionAdapter<NoteEntity> =
      EntityUpsertionAdapter(NoteInsertAdapter2(__db), NoteUpdateAdapter(__db))

  /**
   * Removes the row outright, unlike the soft-delete methods.
   */
  public val deleteNoteByIdQuery: SharedSQLiteStatement =
      sharedStatement(__db, "DELETE FROM notes WHERE id = ?")

  public val deleteBookFromShelfStatement: a5.q_2 = SoftDeleteNotesByBookQuery(__db)

  public val deleteShelfWithBookStatement: a5.q_2 = SoftDeleteNoteQuery(__db)

  public val insertShelfWithBookStatement: a5.q_2 = UpdateNoteQuery(__db)

  /**
   * Binds text, then id; lastModifiedTimestamp is left unchanged.
   */
  private val updateNoteTextStatement =
      sharedStatement(__db, "UPDATE notes SET text = ?, isPendingSync = 1 WHERE id = ?")

  public override suspend fun insertNote(note: NoteEntity): Unit =
      CoroutinesRoom.execute(__db, true, NoteInsertCallable(this, note))

  public override suspend fun updateNote(
    id: String,
    text: String,
    page: Int?,
    type: String?,
    lastModifiedTimestamp: String,
  ): Unit = CoroutinesRoom.execute(__db, true,
      // Bound by position as UpdateNoteQuery takes them: text, page, type, timestamp, id.
      InsertShelfWithBookCallable(this, text, page, type, lastModifiedTimestamp, Book.Id(id)))

  /**
   * Flags the note for sync without a new timestamp, unlike updateNote.
   */
  public override suspend fun updateNoteText(id: String, text: String): Unit =
      CoroutinesRoom.execute(__db, true, UpdateStatementCallable(__db, updateNoteTextStatement, text, id))

  public override suspend fun deleteNoteById(id: String): Unit =
      CoroutinesRoom.execute(__db, true, DeleteNoteByIdCallable(this, id))

  /**
   * Unordered: rows come in whatever order SQLite returns them, unlike observeNotesSorted.
   */
  public override fun observeNotes(): Flow<List<NoteEntity>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE isDeleted = 0", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("notes"), NoteListLoader(this, _statement))
  }

  /**
   * Newest first by dateAdded. Only the notes table is watched, so changes to the book do not
   * re-emit.
   */
  public override fun observeNotesByBook(bookId: String): Flow<List<NoteEntity>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE bookId = ? AND isDeleted = 0 ORDER BY dateAdded DESC", 1)
    _statement.bindString(1, bookId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("notes"), NoteListLoader2(this, _statement))
  }

  public override fun observeNotesSorted(): Flow<List<NoteEntity>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE isDeleted = 0 ORDER BY dateAdded DESC", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("notes"), NoteListLoader(this, _statement))
  }

  public override suspend fun insertNotes(notes: List<NoteEntity>): Unit =
      CoroutinesRoom.execute(__db, true, NoteListInsertCallable(this, notes))

  /**
   * An empty notes table gives null, since MAX over no rows is NULL; deleted notes are included.
   */
  public override suspend fun lastSync(): String? {
    val _statement = RoomSQLiteQuery.acquire("SELECT MAX(lastModifiedTimestamp) FROM notes", 0)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), FirstBookIdQuery(this, _statement))
  }

  /**
   * The inner join leaves out notes whose book row is missing. Watching books re-emits the list
   * when a title changes. Only notes.isDeleted is checked.
   */
  public override fun observeNotesWithBook(): Flow<List<NoteWithBookEntity>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT notes.id, notes.bookId, notes.dateAdded, notes.text, notes.page, notes.type, books.title AS bookTitle FROM notes INNER JOIN books ON books.id = notes.bookId WHERE notes.isDeleted = 0 ORDER BY notes.dateAdded DESC", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("notes", "books"),
        NoteWithBookListLoader(this, _statement))
  }

  /**
   * The note id is passed as Book.Id, after the timestamp, in the position the callable expects.
   */
  public override suspend fun softDeleteNote(timestamp: String, id: String): Unit =
      CoroutinesRoom.execute(__db, true, DeleteShelfWithBookCallable(this, timestamp, Book.Id(id)))

  /**
   * Timestamp first, then book id.
   */
  public override suspend fun softDeleteNotesByBook(timestamp: String, bookId: String): Unit =
      CoroutinesRoom.execute(__db, true, DeleteBookFromShelfCallable(this, timestamp, Book.Id(bookId)))
}

/*
 * Writes a book's notes through the note DAO, stamps each change with the clock's time, and passes
 * the DAO's note flows through unchanged. Ids are random UUIDs made here; updates and deletes
 * address a note by its id string.
 */
package app.repository

import app.books.dao.NoteDao
import app.network.NetworkClock
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.note.Note
import dev.miralia.books.data.model.note.NoteEntity
import dev.miralia.books.data.model.note.NoteFormData
import dev.miralia.books.data.model.note.NoteWithBookEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * A book's notes. Each change is flagged for the sync; a deleted note stays, flagged deleted.
 */
class NoteRepository(
    private val noteDao: NoteDao,
    private val clock: NetworkClock,
) {
    suspend fun createNote(bookId: String, data: NoteFormData) {
        // One instant fills both time fields of the new note, so they match until the first
        // update.
        val now = clock.now()
        noteDao.insertNote(
            NoteEntity(Note.Id(UUID.randomUUID().toString()), Book.Id(bookId), now, data.text, data.page, data.type, true, false, now),
        )
    }

    suspend fun updateNote(noteId: String, data: NoteFormData) =
        noteDao.updateNote(noteId, data.text, data.page, data.type, clock.now())

    /**
     * The note stays stored; the DAO's soft delete marks it, taking the time first and the id
     * second.
     */
    suspend fun deleteNote(noteId: String) = noteDao.softDeleteNote(clock.now(), noteId)

    /**
     * The book's notes, newest first.
     */
    fun observeNotes(bookId: Book.Id): Flow<List<NoteEntity>> = noteDao.observeNotesByBook(bookId.value)

    /**
     * All notes, each with its book's title.
     */
    fun observeNotesWithBook(): Flow<List<NoteWithBookEntity>> = noteDao.observeNotesWithBook()
}

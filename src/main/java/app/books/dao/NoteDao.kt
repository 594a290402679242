package app.books.dao

import dev.miralia.books.data.model.note.NoteEntity
import dev.miralia.books.data.model.note.NoteWithBookEntity

interface NoteDao {

    suspend fun insertNote(note: NoteEntity)

    /**
     * page and type accept null, while id, text and the timestamp are required.
     */
    suspend fun updateNote(id: String, text: String, page: Int?, type: String?, lastModifiedTimestamp: String)

    suspend fun updateNoteText(id: String, text: String)

    suspend fun deleteNoteById(id: String)

    fun observeNotes(): ud.k0_2<List<NoteEntity>>

    fun observeNotesByBook(bookId: String): ud.k0_2<List<NoteEntity>>

    fun observeNotesSorted(): ud.k0_2<List<NoteEntity>>

    suspend fun insertNotes(notes: List<NoteEntity>)

    suspend fun lastSync(): String?

    fun observeNotesWithBook(): ud.k0_2<List<NoteWithBookEntity>>

    /**
     * Soft deletes keep the rows, flagged deleted and pending sync.
     */
    suspend fun softDeleteNote(timestamp: String, id: String)

    suspend fun softDeleteNotesByBook(timestamp: String, bookId: String)

}

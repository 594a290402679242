package app.books.dao

import dev.miralia.books.data.model.note.NoteEntity
import dev.miralia.books.data.model.note.NoteWithBookEntity
import kotlinx.coroutines.flow.Flow

interface NoteDao {

    suspend fun insertNote(note: NoteEntity)

    /**
     * page and type accept null, while id, text and the timestamp are required.
     */
    suspend fun updateNote(id: String, text: String, page: Int?, type: String?, lastModifiedTimestamp: String)

    suspend fun updateNoteText(id: String, text: String)

    suspend fun deleteNoteById(id: String)

    fun observeNotes(): Flow<List<NoteEntity>>

    fun observeNotesByBook(bookId: String): Flow<List<NoteEntity>>

    fun observeNotesSorted(): Flow<List<NoteEntity>>

    suspend fun insertNotes(notes: List<NoteEntity>)

    suspend fun lastSync(): String?

    fun observeNotesWithBook(): Flow<List<NoteWithBookEntity>>

    /**
     * Soft deletes keep the rows, flagged deleted and pending sync.
     */
    suspend fun softDeleteNote(timestamp: String, id: String)

    suspend fun softDeleteNotesByBook(timestamp: String, bookId: String)

}

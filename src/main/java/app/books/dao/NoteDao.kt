package app.books.dao

import dev.miralia.books.data.model.note.NoteEntity

interface NoteDao {

    suspend fun insertNote(note: NoteEntity)

    /**
     * bookId, page and link accept null, while id and text are required.
     */
    suspend fun updateNote(id: String, bookId: String?, page: Int?, text: String, link: String?)

    suspend fun updateNoteText(id: String, text: String)

    suspend fun deleteNoteById(id: String)

    fun observeNotes(): ud.k0_2<List<NoteEntity>>

    fun observeNotesByBook(bookId: String): ud.k0_2<List<NoteEntity>>

    fun observeNotesSorted(): ud.k0_2<List<NoteEntity>>

    suspend fun deleteNotes(ids: ArrayList<String>)

    suspend fun deleteAllNotes()

    suspend fun updateNoteLink(id: String, link: String)

}

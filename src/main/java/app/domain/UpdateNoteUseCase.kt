/*
 * Updates a note by id with form data through NoteRepository, wrapping the call in appResult and
 * passing any error to nf.a_2.a.d.
 */
package app.domain

import app.repository.NoteRepository
import app.result.AppResult
import app.result.appResult
import dev.miralia.books.data.model.note.NoteFormData

class UpdateNoteUseCase(
    private val repository: NoteRepository
) {
    suspend operator fun invoke(noteId: String, data: NoteFormData): AppResult<Unit> =
        appResult {
            repository.updateNote(noteId, data)
        }.logError { error -> nf.a_2.a.d(error, "Failed to add the shelf.") }
}

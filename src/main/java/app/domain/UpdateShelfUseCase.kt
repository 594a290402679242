/*
 * Renames a shelf through ShelvesRepository inside appResult, returning AppResult<Unit> and
 * handing any error, tagged with the shelf id, to nf.a_2.a.d.
 */
package app.domain

import app.repository.ShelvesRepository
import app.result.AppResult
import app.result.appResult
import dev.miralia.books.data.model.shelf.Shelf

class UpdateShelfUseCase(
    private val repository: ShelvesRepository
) {
    suspend operator fun invoke(shelfId: Shelf.Id, name: String): AppResult<Unit> =
        appResult {
            repository.updateShelf(shelfId, name)
        }.logError { error -> nf.a_2.a.d(error, "Failed to update the shelf: [${shelfId}].") }
}

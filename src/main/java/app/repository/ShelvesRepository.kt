package app.repository

import dev.miralia.books.data.model.shelf.Shelf

interface ShelvesRepository {

    /**
     * Shelves come with their book counts, mapped by ShelvesFlow.
     */
    fun getAllShelvesFlow(): ShelvesFlow

    fun getShelfFlow(shelfId: Shelf.Id): ShelfFlow

    suspend fun addShelf(name: String, description: String?)

    suspend fun updateShelf(shelf: Shelf)

    suspend fun deleteShelf(shelfId: Shelf.Id)
}

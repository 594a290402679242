/*
 * Implements ShelvesRepository on two shelf DAOs: reads go through ShelfDao and writes through
 * ShelfDao2, each write stamped by the clock. Reads map DAO flows to external models, and a single
 * shelf is found by filtering the flow of all shelves.
 */
package app.repository

import app.books.dao.ShelfDao
import app.books.dao.ShelfDao2
import app.network.NetworkClock
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.shelf.Shelf
import dev.miralia.books.data.model.shelf.ShelfEntity
import dev.miralia.books.data.model.shelf.ShelfForBook
import dev.miralia.books.data.model.shelf.asExternalModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID

/**
 * Shelves on the shelf DAOs. Each change is flagged for the sync; a deleted shelf stays, flagged
 * deleted with its links.
 */
class ShelvesRepositoryImpl(
    private val shelfDao: ShelfDao,
    private val shelfDao2: ShelfDao2,
    private val clock: NetworkClock,
) : ShelvesRepository {

    override fun getAllShelvesFlow() = ShelvesFlow(shelfDao.observeShelves())

    /**
     * Searches each emission of the whole list, so this flow emits null while the id is absent and
     * emits again whenever any shelf changes.
     */
    override fun getShelfFlow(shelfId: Shelf.Id) =
        ShelfFlow(getAllShelvesFlow().map { shelves -> shelves.find { it.id == shelfId } })

    override fun getShelvesForBookFlow(bookId: Book.Id): Flow<List<ShelfForBook>> =
        shelfDao.observeShelvesByBookId(bookId.value).map { shelves -> shelves.map { it.asExternalModel() } }

    override suspend fun createShelf(name: String) {
        val now = clock.now()
        shelfDao2.insertShelf(ShelfEntity(Shelf.Id(UUID.randomUUID().toString()), now, name, true, false, now))
    }

    override suspend fun updateShelf(shelfId: Shelf.Id, name: String) =
        shelfDao2.updateShelf(shelfId.value, name, clock.now())

    override suspend fun deleteShelf(shelfId: Shelf.Id) {
        // The shelf is flagged first and its book links second, both with the same instant.
        val now = clock.now()
        shelfDao2.markShelfDeleted(shelfId.value, now)
        shelfDao2.softDeleteShelfBooksByShelf(now, shelfId.value)
    }
}

/*
 * Pulls changes from a remote data source into local stores for shelves, books, shelf-book links
 * and notes. sync() runs syncLibrary() and turns HTTP and I/O exceptions into AppResult.Error,
 * which is also passed through RefreshErrorLogger; otherwise it returns Success. syncLibrary()
 * does nothing when the session is not logged in, and otherwise runs four sync steps in a fixed
 * order. Each step reads its own store's lastSync value, passes it to the matching remote call,
 * converts the results with asEntity and inserts the non-null entities.
 */
package app.sync

import common.AppResult
import dao.BookDao
import app.books.dao.BookDao2
import app.books.dao.NoteDao
import app.books.dao.ShelfDao
import app.books.dao.ShelfDao2
import dao.ShelfWithBookDao
import dev.miralia.books.data.model.book.NetworkBook
import dev.miralia.books.data.model.book.asEntity
import dev.miralia.books.data.model.note.NetworkNote
import dev.miralia.books.data.model.note.asEntity
import dev.miralia.books.data.model.shelf.NetworkShelf
import dev.miralia.books.data.model.shelf.NetworkShelfWithBook
import dev.miralia.books.data.model.shelf.asEntity
import app.network.NetworkDataSource
import network.Session
import nf.a_2
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

public class SyncUseCase(
    public val bookRepository: BookDao2,
    public val noteRepository: NoteDao,
    public val shelfRepository: ShelfDao2,
    public val shelfWithBookRepository: ShelfWithBookDao,
    public val remoteApi: NetworkDataSource,
    public val session: Session,
) {

    /**
     * Exceptions other than HttpException and IOException are not caught here and reach the
     * caller. If one step fails, the later steps do not run, but rows inserted by earlier steps
     * stay.
     */
    public suspend fun sync(): AppResult<Unit> {
        return try {
            syncLibrary()
            AppResult.Success(Unit)
        } catch (e: HttpException) {
            // Logs the failure and wraps it in an error result
            AppResult.Error(e).also { Timber.e(e, "Failed to get data: ${e.message}") }
        } catch (e: IOException) {
            AppResult.Error(e).also { Timber.e(e, "Failed to get data: ${e.message}") }
        }.onError(RefreshErrorLogger)
    }

    public suspend fun syncBooks() {
        // Each store keeps its own lastSync, so the four entity types track separate sync points.
        val lastSync = bookRepository.lastSync()
        val bookEntities = remoteApi
            .getBooks(lastSync)
            .mapNotNull(NetworkBook::asEntity)

        bookRepository.insertBooks(bookEntities)
    }

    public suspend fun syncLibrary() {
        if (!session.isLoggedIn()) {
            // Returning early still makes sync() report Success, even though nothing was fetched.
            a_2.a.a("User is not logged in. Skipping sync.")
            return
        }

        // The steps run in sequence: shelves, books, shelf-book links, then notes.
        syncShelves()
        syncBooks()
        syncShelvesWithBooks()
        syncNotes()
    }

    public suspend fun syncNotes() {
        val lastSync = noteRepository.lastSync()
        val noteEntities = remoteApi
            .getNotes(lastSync)
            .mapNotNull(NetworkNote::asEntity)

        noteRepository.insertNotes(noteEntities)
    }

    public suspend fun syncShelves() {
        val lastSync = shelfRepository.lastSync()
        val shelfEntities = remoteApi
            .getShelves(lastSync)
            .mapNotNull(NetworkShelf::asEntity)

        shelfRepository.insertShelves(shelfEntities)
    }

    public suspend fun syncShelvesWithBooks() {
        // Follows the same read-lastSync, fetch, convert and insert pattern as the other steps.
        val lastSync = shelfWithBookRepository.lastSync()
        val shelfWithBooks = remoteApi
            .getShelvesWithBooks(lastSync)
            .mapNotNull(NetworkShelfWithBook::asEntity)

        shelfWithBookRepository.insert(shelfWithBooks)
    }
}

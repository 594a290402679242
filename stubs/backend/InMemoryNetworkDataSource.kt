// Stand-in for the sync backend behind NetworkDataSource (a hosted per-user store), which can't be
// had here: it keeps each user's shelves, books, links and notes in memory for the run.
package backend

import app.network.NetworkDataSource
import com.google.firebase.auth.FirebaseAuth
import dev.miralia.books.data.model.book.NetworkBook
import dev.miralia.books.data.model.note.NetworkNote
import dev.miralia.books.data.model.shelf.NetworkShelf
import dev.miralia.books.data.model.shelf.NetworkShelfWithBook
import dev.miralia.books.data.model.user.NetworkMigrationData
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class InMemoryNetworkDataSource(private val auth: FirebaseAuth) : NetworkDataSource {
    private class Library {
        val books = ConcurrentHashMap<String, NetworkBook>()
        val shelves = ConcurrentHashMap<String, NetworkShelf>()
        val notes = ConcurrentHashMap<String, NetworkNote>()
        val links = ConcurrentHashMap<Pair<String, String>, NetworkShelfWithBook>()
    }

    private val libraries = ConcurrentHashMap<String, Library>()

    /**
     * The calls that name no user act for the signed-in one; with nobody signed in the request
     * fails as the hosted store refuses it, with an I/O error.
     */
    private fun library(userId: String = auth.currentUser?.uid ?: throw IOException("Nobody is signed in")): Library =
        libraries.computeIfAbsent(userId) { Library() }

    override suspend fun saveShelf(shelf: NetworkShelf) = shelf.also { library().shelves[checkNotNull(it.id)] = it }

    override suspend fun saveBook(book: NetworkBook) = book.also { library().books[checkNotNull(it.id)] = it }

    override suspend fun saveNote(note: NetworkNote) = note.also { library().notes[checkNotNull(it.id)] = it }

    override suspend fun getBookIds(userId: String) = library(userId).books.keys.toList()

    override suspend fun getShelfIds(userId: String) = library(userId).shelves.keys.toList()

    override suspend fun getNoteIds(userId: String) = library(userId).notes.keys.toList()

    override suspend fun getBooks(lastSync: String?) = library().books.values.filter { it.lastModifiedTimestamp.isAfter(lastSync) }

    override suspend fun getShelves(lastSync: String?) = library().shelves.values.filter { it.lastModifiedTimestamp.isAfter(lastSync) }

    override suspend fun getNotes(lastSync: String?) = library().notes.values.filter { it.lastModifiedTimestamp.isAfter(lastSync) }

    override suspend fun getShelvesWithBooks(lastSync: String?) =
        library().links.values.filter { it.lastModifiedTimestamp.isAfter(lastSync) }

    override suspend fun saveShelfWithBook(shelfBook: NetworkShelfWithBook) {
        library().links[checkNotNull(shelfBook.shelfId) to checkNotNull(shelfBook.bookId)] = shelfBook
    }

    override suspend fun importMigrationData(data: NetworkMigrationData) {
        data.shelves.forEach { saveShelf(it) }
        data.books.forEach { saveBook(it) }
        data.shelvesWithBooks.forEach { saveShelfWithBook(it) }
    }

    override suspend fun getMigrationData() = library().let {
        NetworkMigrationData(it.books.values.toList(), it.shelves.values.toList(), it.links.values.toList())
    }

    override suspend fun deleteShelf(shelfId: String) {
        library().shelves.remove(shelfId)
    }

    /**
     * Time stamps are ISO-8601 text of one length, so comparing the text orders them in time.
     */
    private fun String?.isAfter(lastSync: String?) = lastSync == null || (this != null && this > lastSync)
}

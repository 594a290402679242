/*
 * Runs the sync use case end to end over a fresh TestGraph per test. Each test seeds the in-memory
 * backend through NetworkDataSource, calls SyncUseCase.sync, and reads the results back through
 * BookDao2 and the note and shelf repositories. Because the graph is rebuilt for every test and
 * closed after it, the backend and the in-memory database always start empty. The second test
 * saves a book while signed in, then signs out, and expects sync to report success yet store
 * nothing.
 */
package app

import app.books.dao.BookDao2
import app.graph.TestGraph
import app.network.NetworkDataSource
import app.repository.NoteRepository
import app.repository.ShelvesRepository
import app.sync.SyncUseCase
import com.google.firebase.auth.FirebaseAuth
import common.AppResult
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.NetworkBook
import dev.miralia.books.data.model.note.NetworkNote
import dev.miralia.books.data.model.note.NoteFormData
import dev.miralia.books.data.model.shelf.NetworkShelf
import dev.miralia.books.data.model.shelf.NetworkShelfWithBook
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sync, from the in-memory backend into the local library.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val graph = TestGraph()
    /**
     * This is the shared FirebaseAuth instance. TestGraph.close signs it out, so no test starts
     * with the previous test's user.
     */
    private val auth = FirebaseAuth.getInstance()
    private val backend = graph.get<NetworkDataSource>()
    private val books = graph.get<BookDao2>()

    @After
    fun close() = graph.close()

    /**
     * Always writes the same id b1, so successive calls stand for edits of one book that differ
     * only in title and modification timestamp.
     */
    private suspend fun saveBook(title: String, modified: String) =
        backend.saveBook(NetworkBook("b1", "2024-01-01", title, isInLibrary = true, lastModifiedTimestamp = modified))

    /**
     * Takes only the first emission of the library flow, so it reads what is stored at the moment
     * of the call.
     */
    private suspend fun titles() = books.observeAllBooks().first().map { it.title }

    @Test
    fun syncFromTheBackend() = runBlocking {
        auth.signInAnonymously()
        backend.saveShelf(NetworkShelf("s1", "2024-01-01", "Favourites", lastModifiedTimestamp = "2024-01-01T10:00:00.000Z"))
        saveBook("Dune", "2024-01-01T10:00:00.000Z")
        backend.saveShelfWithBook(NetworkShelfWithBook("b1", "s1", lastModifiedTimestamp = "2024-01-01T10:00:00.000Z"))
        backend.saveNote(NetworkNote("n1", "b1", "2024-01-02", "Fear is the mind-killer.", lastModifiedTimestamp = "2024-01-02T10:00:00.000Z"))
        val notes = graph.get<NoteRepository>()
        val sync = graph.get<SyncUseCase>()

        assertEquals(AppResult.Success(Unit), sync.sync())
        assertEquals(listOf("Dune"), titles())
        // numberOfBooks counts the one link saved above, so the single shelf is expected to show
        // one book.
        assertEquals(listOf("Favourites" to 1), graph.get<ShelvesRepository>().getAllShelvesFlow().first().map { it.title to it.numberOfBooks })
        assertEquals(listOf("Fear is the mind-killer."), notes.observeNotes(Book.Id("b1")).first().map { it.text })

        // Each step fetches only what changed after its last sync, and keeps the local notes.
        notes.createNote("b1", NoteFormData("My own note", null, null))
        // This edit is stamped an hour before the copy already synced, and the title is expected
        // to stay Dune afterwards, so an older remote edit must not overwrite the local row.
        saveBook("Dune (older edit)", "2024-01-01T09:00:00.000Z")
        sync.sync()
        assertEquals(listOf("Dune"), titles())
        assertEquals(2, notes.observeNotes(Book.Id("b1")).first().size)
        // This timestamp is later than the stored copy's, so the next sync is expected to replace
        // the title.
        saveBook("Dune Messiah", "2024-02-01T10:00:00.000Z")
        sync.sync()
        assertEquals(listOf("Dune Messiah"), titles())
    }

    @Test
    fun nothingIsFetchedWhileSignedOut() = runBlocking {
        auth.signInAnonymously()
        saveBook("Dune", "2024-01-01T10:00:00.000Z")
        auth.signOut()
        assertEquals(AppResult.Success(Unit), graph.get<SyncUseCase>().sync())
        assertEquals(emptyList<String>(), titles())
    }
}

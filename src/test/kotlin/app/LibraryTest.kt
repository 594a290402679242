/*
 * Each test works on a fresh TestGraph and drives the use cases and repositories directly. Results
 * are read from the first emission of their flows, and the graph is closed after every test.
 * Robolectric runs the tests on the JVM with Android classes available.
 */
package app

import app.domain.AllAuthorsFlow
import app.domain.BooksByAuthorFlow
import app.domain.CreateNoteUseCase
import app.domain.CreateShelfUseCase
import app.domain.DeleteNoteUseCase
import app.domain.GetBookUseCase
import app.domain.LoadShelvesUseCase
import app.domain.ToggleBookInShelfUseCase
import app.domain.UpdateNoteUseCase
import app.domain.UpdateShelfUseCase
import app.graph.TestGraph
import app.repository.BookLibraryRepository
import app.repository.NoteRepository
import app.repository.ShelvesRepository
import app.repository.SortBooksBy
import app.util.authorNameKey
import common.AppResult
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookFormData
import dev.miralia.books.data.model.note.NoteFormData
import export.FileStorage
import export.LibraryExporter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import response.getOrDefault

/**
 * Shelves, notes, authors and the CSV export, on the app's repositories and use cases.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own graph.
     */
    private val graph = TestGraph()
    private val library = graph.get<BookLibraryRepository>()
    private val shelves = graph.get<ShelvesRepository>()

    @After
    fun close() = graph.close()

    /**
     * A null author is saved as an empty string; the returned id is what the tests pass around as
     * the book.
     */
    private suspend fun book(title: String, author: String?, isbn: String = "") =
        library.saveBookForm(BookFormData(title, author.orEmpty(), "", isbn = isbn))

    /**
     * A failed load counts as no shelves, and only each shelf's title and book count are kept for
     * comparison.
     */
    private suspend fun shelfList() =
        graph.get<LoadShelvesUseCase>().observeShelves().first().getOrDefault(emptyList()).map { it.title to it.numberOfBooks }

    @Test
    fun createRenameAndDeleteShelf() = runBlocking {
        assertEquals(AppResult.Success(Unit), CreateShelfUseCase(shelves)("To read"))
        val shelf = shelves.getAllShelvesFlow().first().single()
        assertEquals(AppResult.Success(Unit), UpdateShelfUseCase(shelves)(shelf.id, "Read next"))
        assertEquals(listOf("Read next" to 0), shelfList())
        shelves.deleteShelf(shelf.id)
        assertEquals(emptyList<Pair<String, Int>>(), shelfList())
    }

    @Test
    fun putBookOnShelfAndTakeItOff() = runBlocking {
        shelves.createShelf("Favourites")
        val shelf = shelves.getAllShelvesFlow().first().single()
        val dune = book("Dune", "Frank Herbert")
        val toggle = ToggleBookInShelfUseCase(library)
        // Adding puts Dune on the shelf, so the count goes to 1 and the book's entry for that
        // shelf is marked as added; removing brings both back.
        toggle(dune, shelf.id, true)
        assertEquals(listOf("Favourites" to 1), shelfList())
        assertEquals(listOf(true), shelves.getShelvesForBookFlow(dune).first().map { it.isBookAdded })
        toggle(dune, shelf.id, false)
        assertEquals(listOf("Favourites" to 0), shelfList())
        assertEquals(listOf(false), shelves.getShelvesForBookFlow(dune).first().map { it.isBookAdded })
    }

    @Test
    fun addEditAndDeleteNote() = runBlocking {
        val notes = graph.get<NoteRepository>()
        val dune = book("Dune", "Frank Herbert")
        suspend fun texts() = notes.observeNotes(dune).first().map { listOf(it.text, it.page, it.type) }
        assertEquals(AppResult.Success(Unit), CreateNoteUseCase(notes)(dune.value, NoteFormData("Fear is the mind-killer.", 8, "quote")))
        val note = notes.observeNotes(dune).first().single()
        // The update goes by the note's id value and replaces text and page alike, so the page
        // goes from 8 to 9.
        UpdateNoteUseCase(notes)(note.id.value, NoteFormData("Fear is the little-death.", 9, "quote"))
        assertEquals(listOf(listOf("Fear is the little-death.", 9, "quote")), texts())
        DeleteNoteUseCase(notes)(note.id.value, dune)
        assertEquals(emptyList<Any>(), texts())
    }

    @Test
    fun groupTheAuthors() = runBlocking {
        // Good Omens credits both authors through the ampersand, and spellings that differ only by
        // case or accent are grouped. That gives Pratchett 3 books, Austen 2 and Gaiman 1, and the
        // book without an author is in no group.
        book("Good Omens", "Terry Pratchett & Neil Gaiman")
        book("Mort", "Terry Pratchett")
        book("Small Gods", "terry pratchett")
        book("Emma", "Jane Austen")
        book("Persuasion", "Jane Austén")
        book("Beowulf", null)
        val books = library.observeBooks(SortBooksBy.TITLE)
        assertEquals(
            listOf("Jane Austen" to 2, "Neil Gaiman" to 1, "Terry Pratchett" to 3),
            AllAuthorsFlow(books).first().map { it.name to it.count },
        )
        // Looked up by the author's name key, Neil Gaiman finds only the shared book.
        assertEquals(listOf("Good Omens"), BooksByAuthorFlow(books, "Neil Gaiman".authorNameKey()).first().map { it.title })
    }

    @Test
    fun exportTheCsvFiles() = runBlocking {
        // Dune gets an ISBN, a shelf and a note so that each export file has a row; the other
        // title has quotes and a comma to check CSV escaping.
        val dune = book("Dune", "Frank Herbert", isbn = "9780441172719")
        book("Say \"Hi\", World", null)
        shelves.createShelf("Sci-fi")
        library.setBookInShelf(dune, shelves.getAllShelvesFlow().first().single().id, true)
        graph.get<NoteRepository>().createNote(dune.value, NoteFormData("Spice, \"melange\"", null, null))

        graph.get<LibraryExporter>().exportBooks()
        // Files are keyed by the part of the name before the first underscore; the !! fail the
        // test if the export directory or its listing is null.
        val byName = graph.get<FileStorage>().exportDir()!!.listFiles()!!.associate { it.name.substringBefore("_") to it.readLines() }
        assertEquals(setOf("books", "notes", "shelves"), byName.keys)
        // The date is read back from the stored book, so the expected text does not depend on the
        // day the test runs.
        val today = library.observeBooks().first().first().dateAddedFormatted
        // Each field is quoted and inner quotes are doubled; after the title come six empty fields
        // and then the date.
        assertTrue(byName.getValue("books").contains("\"Say \"\"Hi\"\", World\",\"\",\"\",\"\",\"\",\"\",\"\",\"$today\""))
        // Index 0 is the header; the note text keeps its comma and doubles its quotes.
        assertTrue(byName.getValue("notes")[1].startsWith("\"Dune\",\"\",\"\",\"Spice, \"\"melange\"\"\",\"$today"))
        assertEquals(listOf("\"Shelf\",\"Title\",\"ISBN\"", "\"Sci-fi\",\"Dune\",\"9780441172719\""), byName.getValue("shelves"))
    }

    @Test
    fun getBookThatIsNotStoredGivesAnError() = runBlocking {
        val result = GetBookUseCase(graph.get())(Book.Id("nowhere"))
        assertTrue(result is AppResult.Error)
    }
}

/*
 * Drives the running app through its authors list, its online search and its app info screen.
 * Books are seeded through BookLibraryRepository before launch, and the same repository is read
 * back afterwards to check what the screens stored. Each test starts MainActivity with
 * app.launch(), opens a screen through menu or addMenu, and uses waitFor to wait for results that
 * arrive asynchronously.
 */
package authors

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.repository.BookLibraryRepository
import dev.miralia.books.data.model.book.BookFormData
import export.FileStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.miralia.bookdiary.AppRule
import org.robolectric.RobolectricTestRunner

/**
 * The authors, find-book and app info screens, reached from the book list's menus, over the app's
 * Koin graph and the look-up server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class AuthorsFindBookAppInfoTest {
    @get:Rule
    val app = AppRule()
    private val rule = app.compose
    /**
     * A getter, so the repository is looked up in the Koin context on every use rather than once
     * when the test object is built.
     */
    private val library get() = app.get<BookLibraryRepository>()

    /**
     * Takes only the first value the books flow emits, which is the library as stored now; a set,
     * so order and repeated titles don't matter.
     */
    private fun titles() = runBlocking { library.observeBooks().first().map { it.title }.toSet() }

    private fun search(query: String) {
        // Clearing first drops the previous query, which lets one test run several searches in a
        // row without the texts running together.
        rule.onNodeWithText("Title, author or ISBN").performTextClearance()
        rule.onNodeWithText("Title, author or ISBN").performTextInput(query)
        rule.onNodeWithText("Search").performClick()
    }

    @Test
    fun allAuthorsWithTheirCountsThenOneAuthorsBooks() {
        listOf(
            "Good Omens" to "Terry Pratchett & Neil Gaiman", "Mort" to "Terry Pratchett",
            "Small Gods" to "terry pratchett", "Emma" to "Jane Austen", "Persuasion" to "Jane Austén", "Beowulf" to "?",
        ).forEach { (title, author) -> runBlocking { library.saveBookForm(BookFormData(title, author, "")) } }
        app.launch()
        app.menu("All authors")
        // One row a person, under one of their spellings.
        app.waitFor("Neil Gaiman")
        // Matched by substring and ignoring case because the test does not fix which spelling the
        // row shows. Three books means Good Omens, Mort and Small Gods all count for this person:
        // the shared "&" credit counts for each name in it, and case is ignored.
        rule.onNodeWithText("pratchett", substring = true, ignoreCase = true).assert(hasText("3 books"))
        // Emma and Persuasion give 2, though one of the two spellings carries an accent.
        rule.onNodeWithText("Jane Aust", substring = true).assert(hasText("2 books"))
        // A name with no letter or digit is an author too, and its key goes into the route.
        rule.onNodeWithText("?").assert(hasText("1 book")).performClick()
        app.waitFor("Beowulf")
        rule.onNodeWithContentDescription("Navigate back").performClick()
        // Gaiman appears only in the shared credit, so his row counts 1 and his book list must
        // leave out Mort.
        rule.onNodeWithText("Neil Gaiman").assert(hasText("1 book")).performClick()

        app.waitFor("Good Omens")
        rule.onNodeWithText("Mort").assertDoesNotExist()
        app.click("Good Omens")
        // Its detail, under its title.
        app.waitFor("Reviews")
        rule.onNodeWithText("Good Omens").assertExists()
    }

    @Test
    fun findBooksOnlineAddOneOpenOneAddItFromItsDetail() {
        app.launch()
        app.addMenu("Find online")
        search("austen")
        app.waitFor("Pride and Prejudice")
        // Matches the Add button inside Emma's result row; the same matcher is reused below to
        // wait until that button is disabled.
        val add = hasText("Add") and hasAnyAncestor(hasText("Emma"))
        rule.onNode(add).performClick()
        // Once added, its button goes out.
        app.waitFor(add and isNotEnabled())
        // The test expects adding from the results to store the book at once, so the library now
        // holds only Emma.
        assertEquals(setOf("Emma"), titles())

        // An ISBN query looks the ISBN up; the earlier results go, the added book stays.
        search("978-0-441-17271-9")
        app.waitFor("Dune")
        rule.onNodeWithText("Emma").assertDoesNotExist()
        app.click("Dune")
        app.waitFor("Reviews")
        // Opening a found book's detail stores nothing by itself, so the library is still only
        // Emma.
        assertEquals(setOf("Emma"), titles())
        // A book found online but not added is added from its detail.
        rule.onNodeWithText("Add to library").performScrollTo().performClick()
        // The detail's button reads Delete from library once the book is stored, so the library is
        // read only after the add has finished.
        app.waitFor("Delete from library")
        assertEquals(setOf("Emma", "Dune"), titles())
    }

    @Test
    fun findBooksOfflineSaysTheSearchFailed() {
        // With the look-up server stopped before launch, every online search fails, and the screen
        // is expected to say so.
        app.lookup.stop()
        app.launch()
        app.addMenu("Find online")
        search("austen")
        app.waitFor("Failed to get data.")
    }

    @Test
    fun appInfoShowsVersionAndExportsTheLibrary() {
        runBlocking { library.saveBookForm(BookFormData("Dune", "Frank Herbert", "")) }
        app.launch()
        app.menu("App info")
        // The version line must end with the first four characters of the signed-in user's id;
        // launch signs a reader in first.
        val prefix = app.auth.currentUser!!.uid.take(4)
        app.waitFor("Version 3.2.1-mbd (304, $prefix)")
        rule.onNodeWithText("Books").assertExists()
        // The screen shows the export folder's absolute path, which is taken here from FileStorage
        // in the Koin graph.
        val dir = app.get<FileStorage>().exportDir()!!
        rule.onNodeWithText(dir.absolutePath).assertExists()

        rule.onNodeWithText("Export").performClick()
        // A file name starting with shelves_ on screen marks the export as done before the folder
        // is listed.
        app.waitFor(hasText("shelves_", substring = true))
        // Each exported file name starts with its kind and an underscore, so cutting at the first
        // underscore must leave exactly books, notes and shelves.
        assertEquals(setOf("books", "notes", "shelves"), dir.listFiles()!!.map { it.name.substringBefore("_") }.toSet())
        listOf("books_", "notes_").forEach { rule.onNodeWithText(it, substring = true).assertExists() }
    }
}

/*
 * Drives the shelves screen and barcode scanning in the running app. Shelves are created through
 * ShelvesRepository before launch. shelf() reads the repository back and expects exactly one
 * shelf, so every check runs with a single shelf present. renameTo assumes the screen shows one
 * shelf, whose manage button carries the tag manageShelvesBtnExpand.
 */
package shelves

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.repository.BookLibraryRepository
import app.repository.BookRepository
import app.repository.ShelvesRepository
import dev.miralia.books.data.model.book.BookFormData
import dev.miralia.books.data.source.db.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.miralia.bookdiary.AppRule
import org.robolectric.RobolectricTestRunner

/**
 * The shelves screen (the book list's shelves button) and the barcode scan, over the app's Koin
 * graph, the look-up server and the camera stand-in filming an ISBN barcode.
 */
@RunWith(RobolectricTestRunner::class)
class ShelvesScreenTest {
    @get:Rule
    val app = AppRule()
    private val rule = app.compose
    private val shelves get() = app.get<ShelvesRepository>()

    /**
     * single() throws unless there is exactly one shelf, so each read also checks that removals
     * and creations left one behind.
     */
    private fun shelf() = runBlocking { shelves.getAllShelvesFlow().first().single() }

    private fun openShelves() {
        app.launch()
        // The shelves screen is opened from the book list's Open menu button, and its Shelves text
        // is awaited before any shelf is touched.
        rule.onNodeWithContentDescription("Open menu").performClick()
        app.waitFor("Shelves")
    }

    private fun renameTo(title: String) {
        rule.onNodeWithTag("manageShelvesBtnExpand").performClick()
        // The rename dialog's one text field is found by its set-text action, and replacement
        // drops the old title instead of appending to it.
        rule.onNode(hasSetTextAction()).performTextReplacement(title)
        rule.onNodeWithText("Rename").performClick()
    }

    @Test
    fun shelvesWithTheirBookCountsAreRenamedRemovedAndCreated() {
        runBlocking {
            shelves.createShelf("Classics")
            val library = app.get<BookLibraryRepository>()
            // The value saveBookForm returns is what setBookInShelf takes to file that book on the
            // one shelf, so its row should read 1 book.
            library.setBookInShelf(library.saveBookForm(BookFormData("Emma", "Jane Austen", "")), shelf().id, true)
        }
        openShelves()
        app.waitFor("1 book")
        rule.onNodeWithText("Classics").assertExists()

        renameTo("Favourites")
        app.waitFor("Favourites")
        rule.onNodeWithTag("manageShelvesBtnExpand").performClick()
        rule.onNodeWithText("Remove").performClick()
        // With shown false, this waits until no node carries that title, meaning the removal has
        // reached the screen.
        app.waitFor("Favourites", shown = false)

        rule.onNodeWithText("New shelf", useUnmergedTree = true).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("Poetry")
        rule.onNodeWithText("Add").performClick()
        // A fresh shelf holds nothing, so its row reads 0 books, and after the removal above it is
        // the only shelf.
        app.waitFor("0 books")
        assertEquals("Poetry", shelf().title)
    }

    @Test
    fun aFailedRenameShowsItsErrorUntilCleared() {
        runBlocking { shelves.createShelf("Classics") }
        // A trigger that aborts every update of the shelves table makes the rename fail in the
        // database, while creating and reading shelves still work.
        app.get<AppDatabase>().openHelper.writableDatabase
            .execSQL("CREATE TRIGGER no_update BEFORE UPDATE ON shelves BEGIN SELECT RAISE(ABORT, 'read-only'); END")
        openShelves()
        app.waitFor("Classics")
        renameTo("Favourites")
        app.waitFor("Failed to update the shelf.")
        // Cancelling the dialog must clear the error, and the title stored in the database must
        // stay unchanged.
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Failed to update the shelf.").assertDoesNotExist()
        assertEquals("Classics", shelf().title)
    }

    @Test
    fun aScannedIsbnOpensItsBook() {
        app.launch()
        app.addMenu("Scan barcode")
        // The book is looked up online and stored, then its detail opens.
        app.waitFor("Reviews")
        // The scan reads the ISBN in the picture AppRule sets; exactly one stored book must carry
        // it, and its title is then awaited on the detail screen.
        val book = runBlocking { app.get<BookRepository>().findBooksByIsbn("9780141439518") }.single()
        app.waitFor(book.title!!)
        rule.onNodeWithText("9780141439518").assertExists()
    }

    @Test
    fun aBulkScanPutsTheFoundBookOnTheShelfAndScansOn() {
        runBlocking { shelves.createShelf("Classics") }
        openShelves()
        app.waitFor("Classics")
        rule.onNodeWithContentDescription("Scan barcode").performClick()
        // waitForIdle inside the condition lets the app's work settle before each count; the wait
        // ends when the scanned book has been filed on the shelf.
        rule.waitUntil(30_000) { rule.waitForIdle(); shelf().numberOfBooks == 1 }
        // Bulk scanning stays on the camera screen and keeps scanning instead of opening the
        // book's detail.
        rule.onNodeWithText("Point the camera at the ISBN barcode on the back cover.").assertExists()
        rule.onNodeWithText("Reviews").assertDoesNotExist()
    }
}

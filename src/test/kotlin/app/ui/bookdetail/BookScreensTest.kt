/*
 * Drives the book form, book detail and notes screens of the launched app. Books, shelves and
 * notes are seeded through the repositories and use cases before launch. data runs suspend calls
 * blocking, so a test can check the store after each UI step. save stores a book from filled form
 * data and returns its id. open launches the app and waits for the detail's Reviews tab. The
 * review checks depend on what the look-up server on this machine returns for the ISBNs saved with
 * the books.
 */
package app.ui.bookdetail

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.domain.CreateNoteUseCase
import app.repository.BookLibraryRepository
import app.repository.NoteRepository
import app.repository.ShelvesRepository
import dev.miralia.books.data.model.book.BookFormData
import dev.miralia.books.data.model.note.NoteFormData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.miralia.bookdiary.AppRule
import org.robolectric.RobolectricTestRunner

/**
 * The book form, the book detail and the notes, reached from the book list, over the app's graph
 * and the look-up server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class BookScreensTest {
    @get:Rule
    val app = AppRule()
    private val rule = app.compose

    /**
     * Blocks the test thread until the suspend call returns, so stored state is read only after
     * the screens have acted.
     */
    private fun <T> data(block: suspend () -> T) = runBlocking { block() }
    private fun books() = data { app.get<BookLibraryRepository>().observeBooks().first() }
    /**
     * The ISBN defaults to empty. Tests that check reviews or the ISBN on screen pass one.
     */
    private fun save(title: String, isbn: String = "") =
        data { app.get<BookLibraryRepository>().saveBookForm(BookFormData(title, "Jane Austen", "", "Penguin Classics", isbn = isbn)) }

    /** Opens [title]'s detail from the book list. */
    private fun open(title: String) {
        app.launch()
        app.click(title)
        // Reviews is a label on the detail screen, so its appearance marks the detail as loaded.
        app.waitFor("Reviews")
    }

    /**
     * Waits for the node, then scrolls it into view before clicking, because actions such as Edit
     * and Delete may sit below the visible part of the detail.
     */
    private fun scrollAndClick(text: String) = app.waitFor(text).also { rule.onNodeWithText(text).performScrollTo().performClick() }

    @Test
    fun addABookByHandEditItAndDeleteIt() {
        app.launch()
        app.addMenu("Add manually")
        app.waitFor("New book")
        rule.onNodeWithText("Title").performTextInput("Emma")
        rule.onNodeWithText("Author").performTextInput("Jane Austen")
        rule.onNodeWithText("Number of pages").performTextInput("474")
        // The fourth of the form's five stars.
        rule.onAllNodes(hasClickAction() and !hasSetTextAction() and hasParent(hasScrollAction()))[3].performScrollTo().performClick()
        app.click("Add")
        // The form's title going away shows the save returned to the list.
        app.waitFor("New book", shown = false)
        app.click("Emma")
        app.waitFor("Reviews")
        // The typed 474 is stored as a number, and the fourth star as rating 4.
        assertEquals(listOf("Emma", "Jane Austen", 474, 4), books().map { listOf(it.title, it.author, it.pageCount, it.userRating) }.single())

        scrollAndClick("Edit")
        app.waitFor("Edit book")
        app.waitFor("Emma")
        rule.onNodeWithText("Title").performTextReplacement("Emma (Penguin)")
        app.click("Update")
        // Back on the detail, under the new title.
        app.waitFor("Reviews")
        app.waitFor("Emma (Penguin)")
        assertEquals(listOf("Emma (Penguin)", "Jane Austen", 474, 4), books().map { listOf(it.title, it.author, it.pageCount, it.userRating) }.single())

        // Deleting the only book leaves the list empty and the store with no books.
        scrollAndClick("Delete from library")
        app.waitFor("Your library is empty")
        assertEquals(0, books().size)
    }

    @Test
    fun detailShowsTheBookItsReviewsAndItsShelvesAsToggles() {
        val id = save("Pride and Prejudice", "9780141439518")
        data { app.get<ShelvesRepository>().createShelf("Favourites") }
        // The box shows what is stored: each tap waits for it to turn, then checks the store.
        fun toggle(on: Boolean) {
            rule.onNode(isToggleable()).performClick()
            app.waitFor(isToggleable() and if (on) isOn() else isOff())
            // single holds because the one shelf created above is the only one.
            assertEquals(on, data { app.get<ShelvesRepository>().getShelvesForBookFlow(id).first() }.single().isBookAdded)
        }
        open("Pride and Prejudice")
        app.waitFor("Penguin Classics")
        rule.onNodeWithText("9780141439518").assertExists()

        app.click("Reviews")
        // The review text is matched exactly, double space included.
        app.waitFor("Sharp  and funny. Every page of dialogue sparkles.")
        // The average rating from the look-up server must be shown as given.
        rule.onNodeWithText("4.29").assertExists()

        app.click("Shelves")
        app.waitFor("Favourites")
        toggle(on = true)
        toggle(on = false)
    }

    @Test
    fun reviewsThatShareATextAreAllShown() {
        save("Frankenstein", "9780141439471")
        open("Frankenstein")
        app.click("Reviews")
        app.waitFor("Ines")
        // The reviews list scrolls by index, so entries further down are composed only after
        // scrolling. The test scrolls to one of them before checking another.
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Ruth"))
        rule.onNodeWithText("Jonas").assertExists()
    }

    @Test
    fun addEditAndDeleteABooksNotes() {
        val id = save("Emma")
        fun notes() = data { app.get<NoteRepository>().observeNotes(id).first() }.map { it.text }
        open("Emma")
        scrollAndClick("Notes")
        rule.onNodeWithText("Note").performTextInput("Handsome, clever and rich")
        app.click("Add")
        // The dialog lists the stored notes; the field empties after each save.
        app.click("Handsome, clever and rich")
        // Clicking the stored note loads it into the field, which is why the next step replaces
        // the text and presses Update.
        assertEquals(listOf("Handsome, clever and rich"), notes())

        rule.onNodeWithText("Note").performTextReplacement("Handsome, clever, and rich")
        app.click("Update")
        app.waitFor("Handsome, clever, and rich")
        assertEquals(listOf("Handsome, clever, and rich"), notes())

        // Deleting removes the note both from the dialog and from the store.
        rule.onNodeWithContentDescription("Delete note").performClick()
        app.waitFor("Handsome, clever, and rich", shown = false)
        assertEquals(emptyList<String>(), notes())
    }

    @Test
    fun allNotesEachOpenItsBook() {
        val emma = save("Emma")
        val dune = save("Dune")
        data {
            // The use case takes the raw id string, hence value on the id that save returned.
            app.get<CreateNoteUseCase>()(emma.value, NoteFormData("On Highbury", null, null))
            app.get<CreateNoteUseCase>()(dune.value, NoteFormData("On Arrakis", null, null))
        }
        app.launch()
        app.menu("All notes")
        app.waitFor("On Arrakis")
        // The all-notes list shows each note together with its book's title.
        rule.onNodeWithText("Dune").assertExists()
        app.click("On Arrakis")
        // Dune's detail, under its title.
        app.waitFor("Reviews")
        rule.onNodeWithText("Dune").assertExists()
        // Emma is not shown, so the detail has replaced the all-notes list rather than showing
        // both books.
        rule.onNodeWithText("Emma").assertDoesNotExist()
    }
}

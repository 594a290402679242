package app.ui.bookdetail

import androidx.compose.material3.Text
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.domain.CreateNoteUseCase
import app.navigation.AllNotesRoute
import app.repository.BookLibraryRepository
import app.repository.BookSearchRepository
import app.repository.NoteRepository
import app.repository.ShelvesRepository
import createbook.BookFormScreen
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookFormData
import dev.miralia.books.data.model.note.NoteFormData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lookup.LookupServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The book form, the book detail and the notes, hosted as AppNavHost hosts them, over the app's
 * graph and the look-up server on this machine; "home" stands for the screen they go back to.
 */
@RunWith(RobolectricTestRunner::class)
class BookScreensTest {
    @get:Rule
    val rule = createComposeRule()
    private val lookup = LookupServer().start()
    private lateinit var nav: NavHostController

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()
    private fun <T> data(block: suspend () -> T) = runBlocking { block() }
    private fun books() = data { get<BookLibraryRepository>().observeBooks().first() }
    private fun save(title: String, isbn: String = "") =
        data { get<BookLibraryRepository>().saveBookForm(BookFormData(title, "Jane Austen", "", "Penguin Classics", isbn = isbn)) }

    @Before
    fun show() {
        System.setProperty("lookup.url", lookup.url)
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, "home") {
                composable("home") { Text("home") }
                composable("bookDetail/{bookId}") { BookDetailScreen(nav)(it) }
                composable("bookForm/{bookId}") { BookFormScreen(nav)(it) }
                composable("allNotes") { AllNotesRoute(nav)(it) }
            }
        }
    }

    @After
    fun stop() {
        lookup.stop()
        System.clearProperty("lookup.url")
    }

    private fun open(route: String) = rule.runOnIdle { nav.navigate(route) }
    private fun waitFor(text: String, timeout: Long = 5_000) =
        rule.waitUntil(timeout) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun click(text: String, scroll: Boolean = false) =
        waitFor(text).also { rule.onNodeWithText(text).apply { if (scroll) performScrollTo() }.performClick() }

    @Test
    fun addABookByHandThenEditIt() {
        open("bookForm/new")
        rule.onNodeWithText("New book").assertExists()
        rule.onNodeWithText("Title").performTextInput("Emma")
        rule.onNodeWithText("Author").performTextInput("Jane Austen")
        rule.onNodeWithText("Number of pages").performTextInput("474")
        // The fourth of the form's five stars.
        rule.onAllNodes(hasClickAction() and !hasSetTextAction() and hasParent(hasScrollAction()))[3].performScrollTo().performClick()
        click("Add")
        waitFor("home")
        val book = books().single()
        assertEquals(listOf("Emma", "Jane Austen", 474, 4), listOf(book.title, book.author, book.pageCount, book.userRating))

        open("bookForm/${book.id.value}")
        waitFor("Emma")
        rule.onNodeWithText("Edit book").assertExists()
        rule.onNodeWithText("Title").performTextReplacement("Emma (Penguin)")
        click("Update")
        waitFor("home")
        assertEquals(listOf("Emma (Penguin)", "Jane Austen", 474, 4), books().map { listOf(it.title, it.author, it.pageCount, it.userRating) }.single())
    }

    @Test
    fun detailShowsTheBookItsReviewsAndItsShelvesAsToggles() {
        val id = save("Pride and Prejudice", "9780141439518")
        data { get<ShelvesRepository>().createShelf("Favourites") }
        fun onShelf() = data { get<ShelvesRepository>().getShelvesForBookFlow(id).first() }.single().isBookAdded
        open("bookDetail/${id.value}")
        waitFor("Penguin Classics")
        rule.onNodeWithText("9780141439518").assertExists()

        click("Reviews")
        // The first look-up starts the online services, which takes a while here.
        waitFor("Sharp  and funny. Every page of dialogue sparkles.", 30_000)
        rule.onNodeWithText("4.29").assertExists()

        click("Shelves")
        waitFor("Favourites")
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(5_000) { onShelf() }
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(5_000) { !onShelf() }
    }

    @Test
    fun actionsEditAddToAndDeleteFromTheLibrary() {
        val id = save("Emma")
        open("bookDetail/${id.value}")
        click("Edit", scroll = true)
        waitFor("Edit book")
        assertEquals(id.value, nav.currentBackStackEntry?.arguments?.getString("bookId"))
        rule.runOnIdle { nav.popBackStack() }
        click("Delete from library", scroll = true)
        waitFor("home")
        assertEquals(emptyList<Book>(), books())

        // A book found online but not added is added from its detail.
        val found = data { get<BookSearchRepository>().saveBookForm(BookFormData("Dune", "Frank Herbert", "")) }
        open("bookDetail/${found.value}")
        click("Add to library", scroll = true)
        waitFor("Delete from library")
        assertEquals(listOf("Dune"), books().map { it.title })
    }

    @Test
    fun addEditAndDeleteABooksNotes() {
        val id = save("Emma")
        fun notes() = data { get<NoteRepository>().observeNotes(id).first() }.map { it.text }
        open("bookDetail/${id.value}")
        click("Notes", scroll = true)
        rule.onNodeWithText("Note").performTextInput("Handsome, clever and rich")
        click("Add")
        rule.waitUntil(5_000) { notes() == listOf("Handsome, clever and rich") }

        click("Handsome, clever and rich")
        rule.onNodeWithText("Note").performTextReplacement("Handsome, clever, and rich")
        click("Update")
        rule.waitUntil(5_000) { notes() == listOf("Handsome, clever, and rich") }

        rule.onNodeWithContentDescription("Delete note").performClick()
        rule.waitUntil(5_000) { notes().isEmpty() }
    }

    @Test
    fun allNotesEachOpenItsBook() {
        val emma = save("Emma")
        val dune = save("Dune")
        data {
            get<CreateNoteUseCase>()(emma.value, NoteFormData("On Highbury", null, null))
            get<CreateNoteUseCase>()(dune.value, NoteFormData("On Arrakis", null, null))
        }
        open("allNotes")
        waitFor("On Arrakis")
        rule.onNodeWithText("Dune").assertExists()
        click("On Arrakis")
        rule.waitUntil(5_000) { nav.currentBackStackEntry?.arguments?.getString("bookId") == dune.value }
    }
}

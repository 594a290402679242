package authors

import androidx.compose.material3.Text
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.appinfo.AppInfoScreen
import app.navigation.AllAuthorsRoute
import app.repository.BookLibraryRepository
import app.repository.BookSearchRepository
import com.google.firebase.auth.FirebaseAuth
import dev.miralia.books.data.model.book.BookFormData
import export.FileStorage
import findbook.FindBookScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lookup.LookupServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The authors, find-book and app info destinations in a NavHost, on the app's Koin graph; a
 * book's detail is a marker.
 */
@RunWith(RobolectricTestRunner::class)
class AuthorsFindBookAppInfoTest {
    @get:Rule
    val rule = createComposeRule()

    // Set before the graph's AppSettings is first created.
    private val lookup = LookupServer().start().also { System.setProperty("lookup.url", it.url) }
    private val library get() = GlobalContext.get().get<BookLibraryRepository>()

    private fun titles() = runBlocking { library.observeBooks().first().map { it.title } }

    @After
    fun close() {
        lookup.stop()
        FirebaseAuth.getInstance().signOut()
    }

    private fun show(start: String) = rule.setContent {
        val nav = rememberNavController()
        NavHost(nav, start) {
            composable("allAuthors") { AllAuthorsRoute(nav)(it) }
            composable("authorBookList/{authorNameIdArg}") { AuthorBookListScreen(nav)(it) }
            composable("findBook") { FindBookScreen(nav)(it) }
            composable("appInfo") { AppInfoScreen(nav)(it) }
            composable("bookDetail/{bookId}") { Text("detail ${it.arguments?.getString("bookId")}") }
        }
    }

    private fun waitFor(text: String, substring: Boolean = false) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun allAuthorsWithTheirCountsThenOneAuthorsBooks() {
        val books = listOf(
            "Good Omens" to "Terry Pratchett & Neil Gaiman", "Mort" to "Terry Pratchett",
            "Small Gods" to "terry pratchett", "Emma" to "Jane Austen", "Persuasion" to "Jane Austén", "Beowulf" to "?",
        ).associate { (title, author) -> title to runBlocking { library.saveBookForm(BookFormData(title, author, "")) } }
        show("allAuthors")
        // One row a person, under one of their spellings.
        waitFor("Neil Gaiman")
        rule.onNodeWithText("pratchett", substring = true, ignoreCase = true).assert(hasText("3 books"))
        rule.onNodeWithText("Jane Aust", substring = true).assert(hasText("2 books"))
        // A name with no letter or digit is an author too, and its key goes into the route.
        rule.onNodeWithText("?").assert(hasText("1 book")).performClick()
        waitFor("Beowulf")
        rule.onNodeWithContentDescription("Navigate back").performClick()
        rule.onNodeWithText("Neil Gaiman").assert(hasText("1 book")).performClick()

        waitFor("Good Omens")
        rule.onNodeWithText("Mort").assertDoesNotExist()
        rule.onNodeWithText("Good Omens").performClick()
        rule.onNodeWithText("detail ${books.getValue("Good Omens").value}").assertExists()
    }

    @Test
    fun findBooksOnlineAddOneOpenOne() {
        show("findBook")
        rule.onNodeWithText("Title, author or ISBN").performTextInput("austen")
        rule.onNodeWithText("Search").performClick()
        waitFor("Pride and Prejudice")
        val add = rule.onNode(hasText("Add") and hasAnyAncestor(hasText("Emma")))
        add.performClick()
        rule.waitUntil(5_000) { titles() == listOf("Emma") }
        add.assertIsNotEnabled()

        // An ISBN query looks the ISBN up; the earlier results go, the added book stays.
        rule.onNodeWithText("Title, author or ISBN").performTextClearance()
        rule.onNodeWithText("Title, author or ISBN").performTextInput("978-0-441-17271-9")
        rule.onNodeWithText("Search").performClick()
        waitFor("Dune")
        rule.onNodeWithText("Emma").assertDoesNotExist()
        rule.onNodeWithText("Dune").performClick()
        val dune = runBlocking { GlobalContext.get().get<BookSearchRepository>().observeSearchResults().first().single() }
        rule.onNodeWithText("detail ${dune.id.value}").assertExists()
        assertEquals(listOf("Emma"), titles())
    }

    @Test
    fun findBooksOfflineSaysTheSearchFailed() {
        lookup.stop()
        show("findBook")
        rule.onNodeWithText("Title, author or ISBN").performTextInput("austen")
        rule.onNodeWithText("Search").performClick()
        waitFor("Failed to get data.")
    }

    @Test
    fun appInfoShowsVersionAndExportsTheLibrary() {
        FirebaseAuth.getInstance().signInAnonymously()
        val prefix = FirebaseAuth.getInstance().currentUser!!.uid.take(4)
        runBlocking { library.saveBookForm(BookFormData("Dune", "Frank Herbert", "")) }
        show("appInfo")
        rule.onNodeWithText("Book Diary").assertExists()
        rule.onNodeWithText("Version 3.2.1-mbd (304, $prefix)").assertExists()
        val dir = GlobalContext.get().get<FileStorage>().exportDir()!!
        rule.onNodeWithText(dir.absolutePath).assertExists()

        rule.onNodeWithText("Export").performClick()
        waitFor("shelves_", substring = true)
        assertEquals(setOf("books", "notes", "shelves"), dir.listFiles()!!.map { it.name.substringBefore("_") }.toSet())
        listOf("books_", "notes_").forEach { rule.onNodeWithText(it, substring = true).assertExists() }
    }
}

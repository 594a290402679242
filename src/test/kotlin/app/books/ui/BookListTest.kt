package app.books.ui

import android.database.sqlite.SQLiteDatabase
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.books.dao.BookDao2
import app.navigation.IsBulkScanOnArgumentBuilder
import app.navigation.ShelfIdArgumentBuilder
import app.network.NetworkDataSource
import app.repository.ShelvesRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import dev.miralia.books.data.model.MigrationProgress
import dev.miralia.books.data.model.MigrationType.BOOKS
import dev.miralia.books.data.model.book.NetworkBook
import dev.miralia.books.data.model.book.asEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The book list and the library search, hosted as AppNavHost hosts them, with marker destinations
 * for the routes they open.
 */
@RunWith(RobolectricTestRunner::class)
class BookListTest {
    private val auth = FirebaseAuth.getInstance()

    /** Signs out once the activity, and with it the book list's refresh, has ended. */
    @get:Rule(order = 0)
    val signOut = object : ExternalResource() { override fun after() = auth.signOut() }

    @get:Rule(order = 1)
    val rule = createComposeRule()
    private lateinit var nav: NavHostController

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun show(onBookList: @Composable (NavBackStackEntry) -> Unit = {}) = rule.setContent {
        nav = rememberNavController()
        NavHost(nav, "bookList") {
            composable("bookList") { onBookList(it); BookListScreen(nav)(it) }
            composable("searchMyLibrary") { SearchMyLibraryScreen(nav)(it) }
            listOf("bookForm/{bookId}", "bookDetail/{bookId}", "findBook", "shelves", "signIn", "emailSignIn").forEach {
                composable(it) { _ -> Text(it) }
            }
            composable(SCAN, listOf(navArgument("isBulkScanOn", IsBulkScanOnArgumentBuilder), navArgument("shelfIdArg", ShelfIdArgumentBuilder))) {}
        }
    }

    private fun route() = rule.runOnIdle { nav.currentDestination?.route }

    private fun argument(name: String) = rule.runOnIdle { nav.currentBackStackEntry?.arguments?.get(name) }

    private fun books(vararg books: NetworkBook) = runBlocking { get<BookDao2>().insertBooks(books.map { it.asEntity()!! }) }

    private fun book(id: String, added: String, title: String, author: String, rating: Int? = null) =
        NetworkBook(id, added, title, author, userRating = rating, isInLibrary = true)

    private fun waitFor(vararg texts: String) =
        rule.waitUntil(5000) { texts.all { rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }

    /** The titles on screen, top first. */
    private fun titles(vararg titles: String) = titles.sortedBy { rule.onNodeWithText(it).getBoundsInRoot().top.value }

    /** The bottom bar's buttons after shelves: search, then sort. */
    private fun bottomBar(index: Int): SemanticsNodeInteraction =
        rule.onNodeWithContentDescription("Open menu").onSiblings()[index]

    @Test
    fun sortsThroughTheSortDialog() {
        books(book("e", "2024-01-01", "Emma", "Jane Austen", 4), book("d", "2024-03-01", "Dune", "Frank Herbert", 3),
            book("w", "2024-02-01", "Walden", "Henry David Thoreau", 5))
        show()
        rule.waitUntil { runCatching { titles("Emma", "Dune", "Walden") == listOf("Dune", "Walden", "Emma") }.getOrDefault(false) }
        rule.onNodeWithText("Your library is empty").assertDoesNotExist()
        listOf("Title" to listOf("Dune", "Emma", "Walden"), "Author" to listOf("Emma", "Dune", "Walden"),
            "Rating" to listOf("Walden", "Emma", "Dune"), "Date added" to listOf("Dune", "Walden", "Emma")).forEach { (order, expected) ->
            bottomBar(1).performClick()
            rule.onNodeWithText(order).performClick()
            rule.waitUntil { titles("Emma", "Dune", "Walden") == expected }
        }
    }

    @Test
    fun emptyLibraryCardAndTheAddMenu() {
        show()
        rule.onNodeWithText("Your library is empty").assertExists()
        listOf(Triple("Scan barcode", SCAN, "isBulkScanOn" to false), Triple("Find online", "findBook", null),
            Triple("Add manually", "bookForm/{bookId}", "bookId" to "new")).forEach { (item, to, arg) ->
            rule.onNodeWithText("Add book", useUnmergedTree = true).performClick()
            rule.onNodeWithText(item).performClick()
            assertEquals(to, route())
            arg?.let { (name, value) -> assertEquals(value, argument(name)) }
            rule.runOnIdle { nav.popBackStack() }
        }
        rule.onNodeWithContentDescription("Open menu").performClick()
        assertEquals("shelves", route())
    }

    @Test
    fun refreshOnStartSyncsAndMovesTheLegacyLibrary() = runBlocking {
        auth.signInAnonymously()
        get<NetworkDataSource>().saveBook(book("d", "2024-03-01", "Dune", "Frank Herbert").copy(lastModifiedTimestamp = "2024-03-01"))
        val file = RuntimeEnvironment.getApplication().getDatabasePath(LEGACY_DATABASE).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            listOf(
                "CREATE TABLE `books` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `isbn13` TEXT, `isbn10` TEXT, `title` TEXT, `binding` TEXT, `description` TEXT, `numberOfPages` TEXT, `publisher` TEXT, `publicationDate` INTEGER, `reviewsFetchedDate` INTEGER, `offersFetchedDate` INTEGER, `grRating` REAL, `grRatingsCount` INTEGER, `subject` TEXT, `created` INTEGER, `stateId` INTEGER, `userRating` INTEGER, `authors` TEXT, `lentToName` TEXT, `lentToUri` TEXT, `familyName` TEXT, `thumbnailSmall` TEXT, `thumbnailLarge` TEXT, `amazonBookId` INTEGER, `grBookId` INTEGER, `googleBookId` INTEGER)",
                "CREATE TABLE `states` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER, `favorite` INTEGER, `haveRead` INTEGER, `readingNow` INTEGER, `iOwn` INTEGER, `toBuy` INTEGER, `toRead` INTEGER)",
                "CREATE TABLE `groups` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)",
                "CREATE TABLE `bookGroup` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `groupId` INTEGER, `bookId` INTEGER)",
                "INSERT INTO books (title, authors, numberOfPages, created) VALUES ('Emma', 'Jane Austen', '474', 1500000000000), ('Walden', 'Henry David Thoreau', NULL, NULL)",
                "INSERT INTO groups (name) VALUES ('Classics')",
                "INSERT INTO bookGroup (groupId, bookId) VALUES (1, 2)",
            ).forEach(db::execSQL)
            db.version = 11
        }
        val progress = mutableListOf<MigrationProgress?>()
        show {
            val viewModel = koinViewModel<BookListViewModel>()
            remember { viewModel.refreshState.onEach { progress += it }.launchIn(CoroutineScope(Dispatchers.Unconfined)) }
        }
        waitFor("Dune", "Emma", "Walden")
        assertEquals(listOf(null, MigrationProgress(BOOKS, 2, 1), MigrationProgress(BOOKS, 2, 2), null), progress)
        // The legacy group comes over as a shelf holding its book.
        rule.waitUntil { runBlocking { get<ShelvesRepository>().getAllShelvesFlow().first() }.map { it.title to it.numberOfBooks } == listOf("Classics" to 1) }
        assertFalse(file.exists())
    }

    @Test
    fun searchesTheLibraryByTitleOrAuthor() {
        books(book("e", "2024-01-01", "Emma", "Jane Austen"), book("d", "2024-03-01", "Dune", "Frank Herbert"))
        show()
        bottomBar(0).performClick()
        assertEquals("searchMyLibrary", route())
        listOf("austen" to "Emma", "DUNE" to "Dune").forEach { (query, found) ->
            rule.onNode(hasSetTextAction()).performTextReplacement(query)
            waitFor(found)
            rule.onNodeWithText(if (found == "Emma") "Dune" else "Emma").assertDoesNotExist()
        }
        rule.onNodeWithText("Dune").performClick()
        assertEquals("d", argument("bookId"))
    }

    @Test
    fun invitesAnAnonymousUserToSignUp() {
        auth.signInAnonymously()
        show()
        rule.onNodeWithText("Not now").performClick()
        rule.onNodeWithText("Sign up").assertDoesNotExist()
        rule.runOnIdle { nav.navigate("bookList") }
        rule.onNodeWithText("Sign up").performClick()
        assertEquals("emailSignIn", route())
        auth.signInWithCredential(GoogleAuthProvider.getCredential("google.reader@example.com", null))
        rule.runOnIdle { nav.navigate("bookList") }
        rule.onNodeWithText("Your library is empty").assertExists()
        rule.onNodeWithText("Sign up").assertDoesNotExist()
    }

    private companion object {
        const val SCAN = "searchBarcode?isBulkScanOn={isBulkScanOn}&shelfIdArg={shelfIdArg}"
    }
}

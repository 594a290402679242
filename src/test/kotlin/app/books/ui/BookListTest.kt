/*
 * Drives the book list through Compose UI tests on the whole app under AppRule, which launches the
 * app and exposes its graph, its auth and the compose rule. Most tests put books straight into the
 * database through BookDao2 before launch, so the list shows them on its first load. The tests
 * cover sorting through the sort dialog, searching the library, the refresh at start that syncs
 * from the backend and moves a legacy database, and the invite for anonymous users to sign up.
 * Screen order is read from node positions on screen, not from the order of the semantics tree.
 */
package app.books.ui

import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.books.dao.BookDao2
import app.network.NetworkDataSource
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
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.miralia.bookdiary.AppRule
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The book list and the library search, from the app's start with a user signed in.
 */
@RunWith(RobolectricTestRunner::class)
class BookListTest {
    @get:Rule
    val app = AppRule()
    private val rule = app.compose

    /**
     * asEntity returns a nullable entity. The !! makes a book that does not convert fail here
     * instead of being dropped silently.
     */
    private fun books(vararg books: NetworkBook) = runBlocking { app.get<BookDao2>().insertBooks(books.map { it.asEntity()!! }) }

    private fun book(id: String, added: String, title: String, author: String, rating: Int? = null) =
        NetworkBook(id, added, title, author, userRating = rating, isInLibrary = true)

    /** The titles on screen, top first. */
    private fun titles(vararg titles: String) = titles.sortedBy { rule.onNodeWithText(it).getBoundsInRoot().top.value }

    /** The bottom bar's buttons after shelves: search, then sort. */
    private fun bottomBar(index: Int): SemanticsNodeInteraction =
        rule.onNodeWithContentDescription("Open menu").onSiblings()[index]

    @Test
    fun sortsThroughTheSortDialog() {
        books(book("e", "2024-01-01", "Emma", "Jane Austen", 4), book("d", "2024-03-01", "Dune", "Frank Herbert", 3),
            book("w", "2024-02-01", "Walden", "Henry David Thoreau", 5))
        app.launch()
        // The default order is newest added first: Dune, then Walden, then Emma.
        rule.waitUntil(10_000) { runCatching { titles("Emma", "Dune", "Walden") == listOf("Dune", "Walden", "Emma") }.getOrDefault(false) }
        rule.onNodeWithText("Your library is empty").assertDoesNotExist()
        // Each pair is a sort option and the expected top-to-bottom order. By rating, 5, 4 and 3
        // give Walden, Emma and Dune. By title it is alphabetical.
        listOf("Title" to listOf("Dune", "Emma", "Walden"), "Author" to listOf("Emma", "Dune", "Walden"),
            "Rating" to listOf("Walden", "Emma", "Dune"), "Date added" to listOf("Dune", "Walden", "Emma")).forEach { (order, expected) ->
            bottomBar(1).performClick()
            rule.onNodeWithText(order).performClick()
            rule.waitUntil(10_000) { titles("Emma", "Dune", "Walden") == expected }
        }
    }

    @Test
    fun refreshOnStartSyncsAndMovesTheLegacyLibrary() = runBlocking {
        app.auth.signInAnonymously()
        // The backend holds one book for the refresh to fetch, while the legacy file holds two
        // more.
        app.get<NetworkDataSource>().saveBook(book("d", "2024-03-01", "Dune", "Frank Herbert").copy(lastModifiedTimestamp = "2024-03-01"))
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
            // Version 11 is the legacy layout. The file is written before launch so the refresh at
            // start finds it.
            db.version = 11
        }
        // The book list's view model as the app's graph makes it, with its progress recorded.
        val progress = mutableListOf<MigrationProgress?>()
        loadKoinModules(module {
            // Redefines the view model so every refreshState value is recorded. The Unconfined
            // dispatcher runs the collector straight away on each emission, so no intermediate
            // value is lost.
            viewModel { BookListViewModel(get(), get(), get(), get()).apply { refreshState.onEach { progress += it }.launchIn(CoroutineScope(Dispatchers.Unconfined)) } }
        })
        app.launch()
        listOf("Dune", "Emma", "Walden").forEach { app.waitFor(it) }
        // Progress starts and ends at null, and in between the two recorded steps follow the two
        // legacy books.
        assertEquals(listOf(null, MigrationProgress(BOOKS, 2, 1), MigrationProgress(BOOKS, 2, 2), null), progress)
        // The legacy group comes over as a shelf holding its book.
        rule.onNodeWithContentDescription("Open menu").performClick()
        app.waitFor("Classics")
        app.waitFor("1 book")
        // The legacy file must be gone once its contents have moved.
        assertFalse(file.exists())
    }

    @Test
    fun searchesTheLibraryByTitleOrAuthor() {
        books(book("e", "2024-01-01", "Emma", "Jane Austen"), book("d", "2024-03-01", "Dune", "Frank Herbert"))
        app.launch()
        bottomBar(0).performClick()
        app.waitFor("Search by title or author")
        // The queries differ in case from the stored text, and one matches only an author, so the
        // search must ignore case and cover both fields.
        listOf("austen" to "Emma", "DUNE" to "Dune").forEach { (query, found) ->
            rule.onNode(hasSetTextAction()).performTextReplacement(query)
            app.waitFor(found)
            // The other title must be gone, which shows the list is filtered rather than merely
            // scrolled.
            rule.onNodeWithText(if (found == "Emma") "Dune" else "Emma").assertDoesNotExist()
        }
        app.click("Dune")
        // The book's detail, under its title.
        app.waitFor("Reviews")
        app.waitFor("Dune")
    }

    @Test
    fun invitesAnAnonymousUserToSignUp() {
        app.auth.signInAnonymously()
        app.launch()
        // Dismissing the invite hides it only until the next launch.
        app.click("Not now")
        app.waitFor("Sign up", shown = false)
        // On the next start the invite is back.
        app.launch()
        app.click("Sign up")
        app.waitFor("Password")
    }
}

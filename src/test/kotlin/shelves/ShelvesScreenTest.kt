package shelves

import android.Manifest
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.navigation.IsBulkScanOnArgumentBuilder
import app.navigation.ShelfIdArgumentBuilder
import app.navigation.ShelvesRoute
import app.repository.BookLibraryRepository
import app.repository.BookRepository
import app.repository.ShelvesRepository
import barcode.SearchBarcodeScreen
import dev.miralia.books.data.model.book.BookFormData
import dev.miralia.books.data.source.db.AppDatabase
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The shelves screen and the barcode scan, hosted as AppNavHost hosts them, over the app's Koin graph, the
 * look-up server and the camera stand-in filming an ISBN barcode.
 */
@RunWith(RobolectricTestRunner::class)
class ShelvesScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private val lookup = LookupServer().start().also { System.setProperty("lookup.url", it.url) }
    private val koin = GlobalContext.get()
    private val shelves = koin.get<ShelvesRepository>()

    @After
    fun stop() = lookup.stop()

    private fun show(start: String) {
        System.setProperty("books.camera.image", File(javaClass.getResource("/barcode/isbn-9780141439518.png")!!.toURI()).path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, start) {
                composable("shelves") { ShelvesRoute(nav)(it) }
                composable(
                    "searchBarcode?isBulkScanOn={isBulkScanOn}&shelfIdArg={shelfIdArg}",
                    listOf(navArgument("isBulkScanOn", IsBulkScanOnArgumentBuilder), navArgument("shelfIdArg", ShelfIdArgumentBuilder)),
                ) { SearchBarcodeScreen(nav)(it) }
                composable("bookDetail/{bookId}") { Text(it.arguments!!.getString("bookId")!!, Modifier.testTag("bookDetail")) }
            }
        }
    }

    private fun waitFor(text: String, shown: Boolean = true) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown }

    private fun shelf() = runBlocking { shelves.getAllShelvesFlow().first().single() }

    private fun renameTo(title: String) {
        rule.onNodeWithTag("manageShelvesBtnExpand").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement(title)
        rule.onNodeWithText("Rename").performClick()
    }

    @Test
    fun shelvesWithTheirBookCountsAreRenamedRemovedAndCreated() {
        runBlocking {
            shelves.createShelf("Classics")
            val library = koin.get<BookLibraryRepository>()
            library.setBookInShelf(library.saveBookForm(BookFormData("Emma", "Jane Austen", "")), shelf().id, true)
        }
        show("shelves")
        waitFor("1 book")
        rule.onNodeWithText("Classics").assertExists()

        renameTo("Favourites")
        waitFor("Favourites")
        rule.onNodeWithTag("manageShelvesBtnExpand").performClick()
        rule.onNodeWithText("Remove").performClick()
        waitFor("Favourites", false)

        rule.onNodeWithText("New shelf", useUnmergedTree = true).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("Poetry")
        rule.onNodeWithText("Add").performClick()
        waitFor("0 books")
        assertEquals("Poetry", shelf().title)
    }

    @Test
    fun aFailedRenameShowsItsErrorUntilCleared() {
        runBlocking { shelves.createShelf("Classics") }
        koin.get<AppDatabase>().openHelper.writableDatabase
            .execSQL("CREATE TRIGGER no_update BEFORE UPDATE ON shelves BEGIN SELECT RAISE(ABORT, 'read-only'); END")
        show("shelves")
        waitFor("Classics")
        renameTo("Favourites")
        waitFor("Failed to update the shelf.")
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Failed to update the shelf.").assertDoesNotExist()
        assertEquals("Classics", shelf().title)
    }

    @Test
    fun aScannedIsbnOpensItsBook() {
        show("searchBarcode?isBulkScanOn={isBulkScanOn}&shelfIdArg={shelfIdArg}")
        rule.waitUntil(10_000) { rule.onAllNodesWithTag("bookDetail").fetchSemanticsNodes().isNotEmpty() }
        val book = runBlocking { koin.get<BookRepository>().findBooksByIsbn("9780141439518") }.single()
        rule.onNodeWithTag("bookDetail").assertTextEquals(book.id.value)
    }

    @Test
    fun aBulkScanPutsTheFoundBookOnTheShelfAndScansOn() {
        runBlocking { shelves.createShelf("Classics") }
        show("shelves")
        waitFor("Classics")
        rule.onNodeWithContentDescription("Scan barcode").performClick()
        rule.waitUntil(10_000) { rule.waitForIdle(); shelf().numberOfBooks == 1 }
        rule.onNodeWithText("Point the camera at the ISBN barcode on the back cover.").assertExists()
        rule.onNodeWithTag("bookDetail").assertDoesNotExist()
    }
}

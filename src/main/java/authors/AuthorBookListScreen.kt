package authors

import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.appinfo.NavigateBackTopBar
import app.navigation.BookDetailRoute
import app.navigation.DestinationContent
import app.navigation.NavigateUpAction
import app.ui.rating.BookList
import app.util.authorNameKey
import app.util.splitAuthorNames
import dev.miralia.books.data.model.book.Book
import org.koin.androidx.compose.koinViewModel

/**
 * The authorBookList destination: one author's books, each opening its detail screen.
 */
class AuthorBookListScreen(private val navController: NavHostController) : DestinationContent {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val viewModel = koinViewModel<AuthorBookListViewModel>()
        val books by viewModel.books.collectAsStateWithLifecycle()
        // The title is the author's name as the first of their books spells it.
        val authorName = books.firstNotNullOfOrNull { book ->
            book.author?.splitAuthorNames()?.firstOrNull { it.authorNameKey() == viewModel.authorNameKey }
        }
        AuthorBookListScreen(authorName.orEmpty(), books, BookDetailRoute(navController), NavigateUpAction(navController))
    }
}

@Composable
fun AuthorBookListScreen(authorName: String, books: List<Book>, onBook: (Book.Id) -> Unit, onUp: () -> Unit) {
    Scaffold(topBar = { NavigateBackTopBar(onUp) { Text(authorName) } }) { padding ->
        BookList(books, onBook, contentPadding = padding)
    }
}

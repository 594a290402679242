/*
 * Each test gets a fresh TestGraph and drives either the look-up use cases or the reviews
 * repository. It then checks which books end up in the library and what the stored data holds.
 */
package app

import app.domain.FindBookForIsbnOnlineUseCase
import app.domain.FindBookForQueryOnlineUseCase
import app.domain.MoveBookToLibraryUseCase
import app.graph.TestGraph
import app.repository.BookLibraryRepository
import app.repository.BookRepository
import app.repository.BookSearchRepository
import app.repository.ReviewsRepositoryImpl
import common.AppResult
import dev.miralia.books.data.model.book.BookFormData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The online look-ups, against the look-up server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class LookupTest {
    private val graph = TestGraph()
    private val library = graph.get<BookLibraryRepository>()

    @After
    fun close() = graph.close()

    /**
     * Unwraps a Success; any other result throws ClassCastException, which fails the test at that
     * point.
     */
    private fun <T> AppResult<T>.value() = (this as AppResult.Success).value

    /**
     * Null titles are dropped and the rest sorted, so the order of emission does not matter.
     */
    private suspend fun titles() = library.observeBooks().first().mapNotNull { it.title }.sorted()

    @Test
    fun findBookByIsbnInTheLibraryThenOnline() = runBlocking {
        val find = FindBookForIsbnOnlineUseCase(graph.get(), graph.get(), library)
        val mine = library.saveBookForm(BookFormData("My Dune", "Frank Herbert", "", isbn = "9780441172719"))
        // An ISBN already in the library gives back that book's id.
        assertEquals(mine, find("9780441172719").value())

        // An ISBN known only to the server is fetched and added: the stored book has its author,
        // and its title joins the library.
        val found = find("9780141439518").value()!!
        assertEquals("Jane Austen", graph.get<BookRepository>().getBook(found).author)
        assertEquals(listOf("My Dune", "Pride and Prejudice"), titles())

        // A book found earlier but not added is added; an ISBN known nowhere gives null.
        val searched = graph.get<BookSearchRepository>().saveBookForm(BookFormData("Emma", "Jane Austen", "", isbn = "0141439580"))
        // A book saved among the search results is found by its ISBN and comes back with the same
        // id, now in the library.
        assertEquals(searched, find("0141439580").value())
        // An unknown ISBN gives a Success holding null, not an error.
        assertEquals(null, find("9789999999999").value())
        assertEquals(listOf("Emma", "My Dune", "Pride and Prejudice"), titles())
    }

    @Test
    fun findBooksByQueryAndAddOne() = runBlocking {
        val find = FindBookForQueryOnlineUseCase(graph.get(), graph.get())
        assertEquals(listOf("Dune"), find("frank herbert").value().map { it.title })
        val austen = find("austen").value()
        assertEquals(listOf("Emma", "Pride and Prejudice"), austen.mapNotNull { it.title }.sorted())
        // Search results stay out of the library until one of them is moved.
        assertEquals(emptyList<String>(), titles())

        MoveBookToLibraryUseCase(library)(austen.first { it.title == "Emma" }.id)
        // A query that looks like an ISBN looks it up; the earlier results go, the added book stays.
        assertEquals(listOf("Dune"), find("978-0-441-17271-9").value().map { it.title })
        assertEquals(listOf("Emma"), titles())
        // The moved book keeps the data it had in the search results, here the year 2003.
        assertEquals(2003, library.observeBooks().first().single().yearPublished)
    }

    @Test
    fun refreshReviewsAndRating() = runBlocking {
        val reviews = graph.get<ReviewsRepositoryImpl>()
        val books = graph.get<BookRepository>()
        val id = library.saveBookForm(BookFormData("Pride and Prejudice", "Jane Austen", "", isbn = "9780141439518"))
        // Two refreshes still give two reviews, so refreshing does not duplicate them.
        repeat(2) { reviews.refreshReviews(books.getBook(id)) }
        assertEquals(
            listOf("Sharp  and funny. Every page of dialogue sparkles.", "Slow to start, then I could not put it down."),
            reviews.getReviewsForBookFlow(id).first().map { it.text },
        )
        // The average rating is stored as text.
        assertEquals("4.29", reviews.getRatingForBookFlow(id).first()?.averageRating)

        // Goodreads doesn't know this ISBN: the look-up goes by title and author.
        val emma = library.saveBookForm(BookFormData("Emma", "Jane Austen", "", isbn = "1234567890"))
        reviews.refreshReviews(books.getBook(emma))
        // The title-and-author match brings back a single review.
        assertEquals(listOf("Priya"), reviews.getReviewsForBookFlow(emma).first().map { it.userName })

        // A book that Goodreads knows by neither gets no reviews, and the refresh ends quietly.
        val walden = library.saveBookForm(BookFormData("Walden", "Henry David Thoreau", "", isbn = "1111111111"))
        reviews.refreshReviews(books.getBook(walden))
        assertEquals(emptyList<String>(), reviews.getReviewsForBookFlow(walden).first().map { it.text })
    }
}

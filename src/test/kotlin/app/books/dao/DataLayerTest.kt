/*
 * Checks the Room DAOs directly against an in-memory AppDatabase that is closed after each test.
 * Small builders make book, shelf and link entities with fixed defaults. Each test writes through
 * one DAO and reads back through the observing queries, taking the first emission of each flow.
 * The tests pin down the soft-delete rules: soft-deleted rows vanish from the observing queries
 * but stay in the pending-sync list. Each lastSync assertion expects the timestamp of the most
 * recent write. Further tests cover shelf book counts, book-shelf links, notes, reviews, ratings
 * and search results.
 */
package app.books.dao

import androidx.room.Room
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookEntity
import dev.miralia.books.data.model.book.SearchBookResultEntity
import dev.miralia.books.data.model.note.Note
import dev.miralia.books.data.model.note.NoteEntity
import dev.miralia.books.data.model.review.RatingEntity
import dev.miralia.books.data.model.review.Rating
import dev.miralia.books.data.model.review.Review
import dev.miralia.books.data.model.review.ReviewEntity
import dev.miralia.books.data.model.shelf.Shelf
import dev.miralia.books.data.model.shelf.ShelfEntity
import dev.miralia.books.data.model.shelf.ShelfWithBookEntity
import dev.miralia.books.data.source.db.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * JUnit makes a new test-class instance for every test, so each test gets its own empty
     * in-memory database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val books = db.bookDao2()
    private val shelves = db.shelfDao2()
    /**
     * shelfDao is separate from shelfDao2: this one holds the shelf-book links and the shelf views
     * that carry book counts.
     */
    private val links = db.shelfDao()

    @After
    fun close() = db.close()

    /**
     * The added date takes its day from the id's last character, so b1 and b2 get days 1 and 2.
     * Ids therefore need a digit as their last character. Apart from id and title, only the
     * in-library flag varies between calls.
     */
    private fun book(id: String, title: String, inLibrary: Boolean = true) = BookEntity(
        Book.Id(id), "2024-01-0${id.last()}", title, "Frank Herbert", "A desert planet", "SF", "Paperback", "isbn-$id",
        "Ace", 1965, "http://covers/$id", null, 412, inLibrary, false, false, null,
    )

    private fun shelf(id: String, title: String) = ShelfEntity(Shelf.Id(id), "2024-01-0${id.last()}", title, true, false, null)

    /**
     * Every link carries the same timestamp, so the link lastSync check further down depends on
     * the later soft delete, not on these saves.
     */
    private fun link(bookId: String, shelfId: String) =
        ShelfWithBookEntity(Book.Id(bookId), Shelf.Id(shelfId), true, false, "2024-03-01")

    @Test
    fun books() = runBlocking {
        books.insertBook(book("b1", "Dune"))
        books.insertBook(book("b2", "Found online", inLibrary = false))
        // b2 is stored but not in the library, so observeAllBooks leaves it out.
        assertEquals(listOf("Dune"), books.observeAllBooks().first().map { it.title })

        // The new modification timestamp comes right after the id. The assertion below expects the
        // update to mark the row pending sync and to overwrite the thumbnail with the null passed
        // last.
        books.updateBook("b1", "2024-02-01", "Dune Messiah", "F. Herbert", null, null, null, "978", 1969, "Putnam", 256, 4, null)
        val updated = books.observeBook("b1").first()!!
        assertEquals(
            listOf("Dune Messiah", "F. Herbert", "978", 1969, "Putnam", 256, 4, null, true, "2024-02-01"),
            with(updated) { listOf(title, author, isbn, yearPublished, publisher, pageCount, userRating, thumbnailLink, isPendingSync, lastModifiedTimestamp) },
        )
        // Marking b2 in the library brings it into observeAllBooks, while the soft delete removes
        // b1. Both rows stay pending sync, listed b1 then b2.
        books.markBookInLibrary("b2", "2024-02-02", "2024-02-02")
        books.softDeleteBook("2024-02-03", "b1")
        assertEquals(listOf("b2"), books.observeAllBooks().first().map { it.id.value })
        assertEquals(listOf("b1", "b2"), books.observeBooksPendingSync().first().map { it.id.value })
        // The soft delete was the latest write, so its timestamp is what lastSync returns.
        assertEquals("2024-02-03", books.lastSync())
        // Synced books that are stored already are updated, not refused.
        books.insertBooks(listOf(book("b2", "Synced title"), book("b3", "New from sync")))
        // Both titles show because b2's row took the builder's values, including its in-library
        // flag. b1 stays hidden because it is soft-deleted.
        assertEquals(listOf("Synced title", "New from sync"), books.observeAllBooks().first().map { it.title })
    }

    @Test
    fun shelvesWithBookCounts() = runBlocking {
        listOf(book("b1", "Dune"), book("b2", "Emma")).forEach { books.insertBook(it) }
        shelves.insertShelf(shelf("s1", "Favourites"))
        shelves.insertShelf(shelf("s2", "To read"))
        links.saveShelfBook(link("b1", "s1"))
        links.saveShelfBook(link("b2", "s1"))
        // Soft-deleting b2 drops it from the count even though its link row is untouched. So
        // Favourites counts 1, and the shelf with no links still appears with 0.
        books.softDeleteBook("2024-03-02", "b2")
        assertEquals(listOf("Favourites" to 1, "To read" to 0), links.observeShelves().first().map { it.title to it.numberOfBooks })

        shelves.updateShelf("s2", "Sci-fi", "2024-03-03")
        // markShelfDeleted hides s1 from observeShelves. lastSync then reports the later of the
        // two shelf writes.
        shelves.markShelfDeleted("s1", "2024-03-04")
        assertEquals(listOf("Sci-fi" to 0), links.observeShelves().first().map { it.title to it.numberOfBooks })
        assertEquals("2024-03-04", shelves.lastSync())
    }

    @Test
    fun bookShelfLinks() = runBlocking {
        books.insertBook(book("b1", "Dune"))
        shelves.insertShelves(listOf(shelf("s1", "Favourites"), shelf("s2", "To read")))
        links.saveShelfBook(link("b1", "s1"))
        // The filter keeps only the shelves flagged as holding b1.
        suspend fun selected() = links.observeShelvesByBookId("b1").first().filter { it.isSelected }.map { it.id.value }
        assertEquals(listOf("s1"), selected())
        assertEquals(listOf("Dune"), books.observeBooksByShelf("s1").first().map { it.title })

        // softDeleteShelfBook takes the shelf id before the book id.
        links.softDeleteShelfBook("s1", "b1", "2024-03-05")
        assertEquals(emptyList<String>(), selected())
        assertEquals(emptyList<BookEntity>(), books.observeBooksByShelf("s1").first())
        // Saving the link again brings the soft-deleted row back.
        links.saveShelfBook(link("b1", "s1"))
        // The bulk insert adds a second link, so b1 ends up on both shelves.
        links.insert(listOf(link("b1", "s2")))
        assertEquals(listOf("s1", "s2"), selected())
        // Although it sits on the shelf DAO, this soft-deletes every link of the book, and its
        // timestamp is what the link DAO's lastSync reports next.
        shelves.softDeleteShelfBooksByBook("2024-03-06", "b1")
        assertEquals(emptyList<String>(), selected())
        assertEquals("2024-03-06", links.lastSync())
    }

    @Test
    fun notes() = runBlocking {
        val notes = db.noteDao()
        books.insertBook(book("b1", "Dune"))
        // Notes start with null page and type. updateNote then sets text, page 12 and type in one
        // call.
        fun note(id: String, text: String) = NoteEntity(Note.Id(id), Book.Id("b1"), "2024-04-0${id.last()}", text, null, null, true, false, null)
        notes.insertNote(note("n1", "first"))
        notes.insertNote(note("n2", "second"))
        notes.updateNote("n1", "edited", 12, "quote", "2024-04-05")
        notes.softDeleteNote("2024-04-06", "n2")

        // Only the edited n1 remains visible after n2's soft delete.
        assertEquals(listOf("edited"), notes.observeNotesByBook("b1").first().map { it.text })
        // observeNotesWithBook joins each note to its book's title. single would fail if the
        // soft-deleted note were still listed.
        val withBook = notes.observeNotesWithBook().first().single()
        assertEquals(listOf("Dune", 12, "quote"), listOf(withBook.bookTitle, withBook.page, withBook.type))
        assertEquals("2024-04-06", notes.lastSync())
        // Unlike the soft delete, deleteNoteById removes the row outright, leaving observeNotes
        // empty.
        notes.deleteNoteById("n1")
        assertEquals(emptyList<NoteEntity>(), notes.observeNotes().first())
    }

    @Test
    fun reviewsAndRating() = runBlocking {
        val reviews = db.reviewDao()
        val ratings = db.ratingDao()
        books.insertBook(book("b1", "Dune"))
        fun review(id: String, body: String) = ReviewEntity(Review.Id(id), Book.Id("b1"), body, null, 5, 0, false, "Ann", null)
        // upsertAll replaces by id: the second call changes r1's body from good to great and
        // leaves r2 alone. The order is not asserted, so the bodies are compared as a set.
        reviews.upsertAll(listOf(review("r1", "good"), review("r2", "long")))
        reviews.upsertAll(listOf(review("r1", "great")))
        assertEquals(setOf("great", "long"), reviews.observeByBookId("b1").first().map { it.body }.toSet())

        // The average rating is stored as text, so it is compared as the string given.
        ratings.upsert(RatingEntity(Rating.Id("x"), Book.Id("b1"), "4.25", 10, 300))
        assertEquals("4.25", ratings.observeByBookId("b1").first()?.averageRating)
        // Deleting by book id clears both tables, so the rating flow emits null and the review
        // flow an empty list.
        ratings.deleteByBookId("b1")
        reviews.deleteByBookId("b1")
        assertNull(ratings.observeByBookId("b1").first())
        assertEquals(emptyList<ReviewEntity>(), reviews.observeByBookId("b1").first())
    }

    @Test
    fun searchResults() = runBlocking {
        val search = db.searchBookResultDao()
        books.insertBook(book("b1", "Dune"))
        // b2 sits outside the library and carries its own modification timestamp.
        books.insertBook(book("b2", "Emma", inLibrary = false).copy(lastModifiedTimestamp = "2024-05-01"))
        search.insertSearchBookResult(SearchBookResultEntity(Book.Id("b1")))
        search.insertSearchBookResult(SearchBookResultEntity(Book.Id("b2")))
        // Search results resolve to the full book rows, b2 included even though it is not in the
        // library.
        assertEquals(listOf(books.observeBook("b1").first(), books.observeBook("b2").first()), search.getSearchBookResults().first())

        // Clearing the results also deletes b2, the book outside the library, while b1 stays.
        // observeBook on b2 then emits null.
        search.deleteAllSearchResults()
        assertEquals(emptyList<BookEntity>(), search.getSearchBookResults().first())
        assertEquals(listOf("b1"), books.observeAllBooks().first().map { it.id.value })
        assertNull(books.observeBook("b2").first())
    }
}

/*
 * Keeps the user's library on the book and shelf DAOs and stamps every write with the network
 * clock's time. Reads come back as flows of external Book models, sorted in memory by one of the
 * SortBooksBy comparators. Form reads and writes translate between BookFormData's strings and the
 * entity's typed, nullable fields. Shelf membership is a link row that is saved, or soft-deleted
 * instead of removed.
 */
package app.repository

import app.books.dao.BookDao2
import app.books.dao.ShelfDao
import app.network.NetworkClock
import app.util.authorSortKey
import app.util.splitAuthorNames
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookEntity
import dev.miralia.books.data.model.book.BookFormData
import dev.miralia.books.data.model.book.asExternalModel
import dev.miralia.books.data.model.shelf.Shelf
import dev.miralia.books.data.model.shelf.ShelfWithBookEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.UUID

/**
 * The library: its books, adding books to it, and which shelves they are on.
 */
class BookLibraryRepository(
    private val bookDao: BookDao2,
    private val shelfDao: ShelfDao,
    private val clock: NetworkClock,
) {
    /**
     * Sorts the entities before mapping them, because the comparators read entity fields; the
     * whole list is sorted again on each emission of the DAO flow.
     */
    fun observeBooks(sortBooksBy: SortBooksBy = SortBooksBy.DATE_ADDED): Flow<List<Book>> =
        bookDao.observeAllBooks().map { books -> books.sortedWith(sortBooksBy.comparator).map { it.asExternalModel() } }

    /**
     * Whether the book is in the library; false while no such book is stored.
     */
    fun observeBookInShelf(bookId: Book.Id): Flow<Boolean> =
        bookDao.observeBook(bookId.value).map { it != null && it.isInLibrary && !it.isDeleted }

    suspend fun addBookToLibrary(bookId: Book.Id) {
        // The same instant goes in as both time arguments, so the two never differ for a book
        // added here.
        val now = clock.now()
        bookDao.markBookInLibrary(bookId.value, now, now)
    }

    /**
     * Delegates unchanged to addBookToLibrary, so both names reach the same DAO call.
     */
    suspend fun addBook(bookId: Book.Id) = addBookToLibrary(bookId)

    /**
     * Stores the form as a new book of the library.
     */
    suspend fun saveBookForm(form: BookFormData): Book.Id {
        val now = clock.now()
        // The book enters the library at once and gets a modification time, unlike a search
        // result, which BookSearchRepository saves outside the library with no modification time.
        val entity = form.asEntity(now, isInLibrary = true, lastModifiedTimestamp = now)
        bookDao.insertBook(entity)
        // asEntity generates the id, so this return value is the only way the caller learns it.
        return entity.id
    }

    /**
     * The stored book's fields as the form shows them; null while no book has the id.
     */
    suspend fun getBookForm(bookId: Book.Id): BookFormData? = bookDao.observeBook(bookId.value).first()?.run {
        // Numbers become text and missing text becomes empty; for example, a null pageCount shows
        // as an empty field. The rating passes through as it is.
        BookFormData(
            title.orEmpty(), author.orEmpty(), description.orEmpty(), publisher.orEmpty(),
            yearPublished?.toString().orEmpty(), pageCount?.toString().orEmpty(), isbn.orEmpty(), userRating,
        )
    }

    /**
     * Writes the form over the stored book; its subject, binding and cover stay.
     */
    suspend fun updateBookForm(bookId: Book.Id, form: BookFormData) {
        // Reads the current row once so that subject, binding and thumbnail link can be written
        // back unchanged; an unknown id makes the whole call a no-op.
        val book = bookDao.observeBook(bookId.value).first() ?: return
        // An empty author, description or publisher becomes null, and a year or page count that
        // doesn't parse becomes null, so pages typed as "12a" clears the stored count; title and
        // ISBN go in as typed.
        bookDao.updateBook(
            bookId.value, clock.now(), form.title, form.author.ifEmpty { null }, form.description.ifEmpty { null },
            book.subject, book.binding, form.isbn, form.year.toIntOrNull(), form.publisher.ifEmpty { null },
            form.pages.toIntOrNull(), form.rating, book.thumbnailLink,
        )
    }

    /**
     * Puts the book on the shelf, or takes it off (the link stays, flagged deleted for the sync).
     */
    suspend fun setBookInShelf(bookId: Book.Id, shelfId: Shelf.Id, value: Boolean) {
        val now = clock.now()
        if (value) {
            shelfDao.saveShelfBook(ShelfWithBookEntity(bookId, shelfId, true, false, now))
        } else {
            // The DAO takes the shelf id before the book id, the reverse of ShelfWithBookEntity's
            // order above.
            shelfDao.softDeleteShelfBook(shelfId.value, bookId.value, now)
        }
    }
}

/**
 * Date added and rating sort in descending order, newest or best first; title and author sort in
 * ascending order, with titles compared in lowercase.
 */
private val SortBooksBy.comparator: Comparator<BookEntity>
    get() = when (this) {
        SortBooksBy.DATE_ADDED -> compareByDescending { it.dateAdded }
        SortBooksBy.TITLE -> compareBy { it.title?.lowercase() }
        // Only the first of the split author names counts, through its sort key; a book with no
        // author gets a null key, which compareBy places before all others.
        SortBooksBy.AUTHOR -> compareBy { it.author?.splitAuthorNames()?.firstOrNull()?.authorSortKey() }
        SortBooksBy.RATING -> compareByDescending { it.userRating }
    }

/**
 * A new book from the form's fields; year and pages that are no numbers are left out.
 */
internal fun BookFormData.asEntity(dateAdded: String, isInLibrary: Boolean, lastModifiedTimestamp: String?) = BookEntity(
    Book.Id(UUID.randomUUID().toString()), dateAdded, title, author.ifEmpty { null }, description.ifEmpty { null },
    null, null, isbn.ifEmpty { null }, publisher.ifEmpty { null }, year.toIntOrNull(), null, rating,
    pages.toIntOrNull(), isInLibrary, isInLibrary, false, lastModifiedTimestamp,
)

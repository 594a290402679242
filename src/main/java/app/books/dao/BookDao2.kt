package app.books.dao

import dev.miralia.books.data.model.book.BookEntity
import kotlinx.coroutines.flow.Flow

/**
 * Book access. softDeleteBook takes the timestamp first and the book id second.
 */
public interface BookDao2 {
  public abstract fun observeBook(id: String): Flow<BookEntity?>

  public abstract fun observeBooksByShelf(shelfId: String): Flow<List<BookEntity>>

  public abstract suspend fun deleteUnshelvedBooks()

  public abstract suspend fun deleteBook(bookId: String)

  /**
   * title, isbn and lastModifiedTimestamp are required. The other fields accept null.
   */
  public abstract suspend fun updateBook(
    id: String,
    lastModifiedTimestamp: String,
    title: String,
    author: String?,
    description: String?,
    subject: String?,
    binding: String?,
    isbn: String,
    yearPublished: Int?,
    publisher: String?,
    pageCount: Int?,
    userRating: Int?,
    thumbnailLink: String?,
  )

  public abstract suspend fun insertBook(book: BookEntity)

  /**
   * markBookSynced and markBookPendingSync set the pending-sync state in opposite directions for
   * one book.
   */
  public abstract suspend fun markBookSynced(bookId: String)

  public abstract suspend fun markBookInLibrary(
    bookId: String,
    dateAdded: String,
    lastModifiedTimestamp: String,
  )

  public abstract fun observeBooksPendingSync(): Flow<List<BookEntity>>

  public abstract suspend fun insertBooks(books: List<BookEntity>)

  public abstract fun observeAllBooks(): Flow<List<BookEntity>>

  /**
   * Every stored book with this ISBN, in the library or not, deleted ones left out.
   */
  public abstract suspend fun findBooksByIsbn(isbn: String): List<BookEntity>

  public abstract suspend fun updateBookDetails(
    bookId: String,
    title: String?,
    author: String?,
  )

  /**
   * The timestamp comes before bookId, so callers must not swap the two String arguments.
   */
  public abstract suspend fun softDeleteBook(timestamp: String, bookId: String)

  public abstract suspend fun markBookPendingSync(bookId: String)

  /**
   * The newest lastModifiedTimestamp of all books, null while there are none.
   */
  public abstract suspend fun lastSync(): String?
}

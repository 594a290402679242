/*
 * Reads and writes the books table through Room. Observers return flows that rerun their query
 * whenever a named table changes. One-shot reads and every write go through
 * CoroutinesRoom.execute, and the writes run inside a transaction. Each callable is built with
 * this DAO or the database and uses the prepared statements and adapters kept in the fields here.
 */
package app.books.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import dev.miralia.books.AppDatabase_Impl
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookEntity
import kotlinx.coroutines.flow.Flow

/**
 * The book DAO in the shape of Room's generated code, joined from the statements and callables
 * that hold its SQL. Library lists leave out books that are only search results or deleted.
 */
public class BookDaoImpl(
  public val __db: AppDatabase_Impl,
) : BookDao2 {
  public val bookInsertionAdapter: EntityInsertionAdapter<BookEntity> = BookInsertAdapter(__db)

  /**
   * Synced books may be stored already, so the list is upserted.
   */
  public val bookListInsertionAdapter: EntityUpsertionAdapter<BookEntity> =
      EntityUpsertionAdapter(BookInsertAdapter2(__db), BookUpdateAdapter(__db))

  /**
   * Takes one parameter, the book id, and removes the row outright, unlike softDeleteBook.
   */
  public val deleteBookStatement: a5.q_2 = object : a5.q_2(__db) {
    override fun c(): String = "DELETE FROM books WHERE id = ?"
  }

  public val insertBookStatement: a5.q_2 = UpdateBookFieldsQuery(__db)

  public val updateBookShelfStatement: a5.q_2 = SoftDeleteBookQuery(__db)

  public val updateShelfStatement: a5.q_2 = MarkInLibraryStatement(__db)

  /**
   * No table holds a link from a note to a review, so NoteUpdateCallable, which nothing calls,
   * has no statement to run.
   */
  public lateinit var noteUpdateWithLinkToReview: a5.q_2

  private val clearPendingSyncStatement = ClearPendingSyncStatement(__db)

  private val deleteUnshelvedBooksQuery = DeleteUnshelvedBooksQuery(__db)

  /**
   * Flags the row without touching lastModifiedTimestamp.
   */
  private val markPendingSyncStatement =
      sharedStatement(__db, "UPDATE books SET isPendingSync = 1 WHERE id = ?")

  /**
   * Editing title or author also flags the row, so observeBooksPendingSync emits it next. The
   * placeholders bind title, author, then id.
   */
  private val updateBookDetailsStatement =
      sharedStatement(__db, "UPDATE books SET title = ?, author = ?, isPendingSync = 1 WHERE id = ?")

  /**
   * The statement is bound once here and rerun on every change to books; the flow emits null while
   * no row has this id.
   */
  public override fun observeBook(id: String): Flow<BookEntity?> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE id = ?", 1)
    _statement.bindString(1, id)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("books"), BookFinder(this, _statement))
  }

  /**
   * Both tables are watched, so adding or soft-deleting a link re-emits this list, as do edits to
   * books.
   */
  public override fun observeBooksByShelf(shelfId: String): Flow<List<BookEntity>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT books.* FROM books INNER JOIN shelf_with_book ON books.id = shelf_with_book.bookId WHERE shelf_with_book.shelfId = ? AND shelf_with_book.isDeleted = 0 AND books.isDeleted = 0", 1)
    _statement.bindString(1, shelfId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("books", "shelf_with_book"),
        BookListLoader(this, _statement))
  }

  /**
   * The callable is given no values, since the statement has no placeholders.
   */
  public override suspend fun deleteUnshelvedBooks(): Unit =
      CoroutinesRoom.execute(__db, true, UpdateStatementCallable(__db, deleteUnshelvedBooksQuery))

  /**
   * Book.Id wraps the raw id for the callable, which runs inside a transaction.
   */
  public override suspend fun deleteBook(bookId: String): Unit =
      CoroutinesRoom.execute(__db, true, DeleteBookByIdCallable(this, Book.Id(bookId)))

  public override suspend fun updateBook(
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
  ): Unit = CoroutinesRoom.execute(__db, true,
      // InsertBookCallable binds its arguments by position: the SET values of
      // UpdateBookFieldsQuery in order (isPendingSync is always 1), then the id.
      InsertBookCallable(this, title, author, description, subject, binding, isbn, publisher,
          yearPublished, thumbnailLink, userRating, pageCount, lastModifiedTimestamp, Book.Id(id)))

  public override suspend fun insertBook(book: BookEntity): Unit =
      CoroutinesRoom.execute(__db, true, BookInsertCallable(this, book))

  public override suspend fun markBookSynced(bookId: String): Unit =
      CoroutinesRoom.execute(__db, true, UpdateStatementCallable(__db, clearPendingSyncStatement, bookId))

  public override suspend fun markBookInLibrary(
    bookId: String,
    dateAdded: String,
    lastModifiedTimestamp: String,
  ): Unit = CoroutinesRoom.execute(__db, true,
      UpdateShelfCallable(this, dateAdded, lastModifiedTimestamp, Book.Id(bookId)))

  /**
   * Soft-deleted books stay in this list, since only isPendingSync is checked.
   */
  public override fun observeBooksPendingSync(): Flow<List<BookEntity>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE isPendingSync = 1", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("books"),
        BookListQueryCallable(this, a5.o_2(_statement)))
  }

  public override suspend fun insertBooks(books: List<BookEntity>): Unit =
      CoroutinesRoom.execute(__db, true, BookListInsertCallable(this, books))

  /**
   * Lists only books in the library that are not soft-deleted; the flow reruns on any change to
   * books.
   */
  public override fun observeAllBooks(): Flow<List<BookEntity>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE isInLibrary = 1 AND isDeleted = 0", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("books"), BookListLoader(this, _statement))
  }

  /**
   * A one-shot read. createCancellationSignal lets cancelling the coroutine stop the query, and
   * the list is empty when no live book has this isbn.
   */
  public override suspend fun findBooksByIsbn(isbn: String): List<BookEntity> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE isbn = ? AND isDeleted = 0", 1)
    _statement.bindString(1, isbn)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), BookListLoader(this, _statement))
  }

  public override suspend fun updateBookDetails(
    bookId: String,
    title: String?,
    author: String?,
  ): Unit = CoroutinesRoom.execute(__db, true,
      UpdateStatementCallable(__db, updateBookDetailsStatement, title, author, bookId))

  /**
   * The arguments go to the callable in its order: timestamp first, then the book id.
   */
  public override suspend fun softDeleteBook(timestamp: String, bookId: String): Unit =
      CoroutinesRoom.execute(__db, true, UpdateBookShelfCallable(this, timestamp, Book.Id(bookId)))

  public override suspend fun markBookPendingSync(bookId: String): Unit =
      CoroutinesRoom.execute(__db, true, UpdateStatementCallable(__db, markPendingSyncStatement, bookId))

  /**
   * Deleted and unlisted rows count too, as no filter applies. An empty table gives null, because
   * MAX over no rows is NULL.
   */
  public override suspend fun lastSync(): String? {
    val _statement = RoomSQLiteQuery.acquire("SELECT MAX(lastModifiedTimestamp) FROM books", 0)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), BookIdStringQuery(this, _statement))
  }
}

/**
 * The name under which the callables reach the book DAO.
 */
public typealias BookDao = BookDaoImpl

/*
 * Stores and reads book search results with Room. getSearchBookResults joins books to
 * search_book_results and returns a Flow that Room reruns whenever either table changes. Each
 * write goes through CoroutinesRoom.execute with inTransaction true and is carried out by a
 * callable that receives this DAO and reads its public fields. The insert adapter and the two
 * statements are built once per DAO instance, all from the same database.
 */
package app.books.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import dev.miralia.books.data.model.book.BookEntity
import dev.miralia.books.data.model.book.SearchBookResultEntity
import dev.miralia.books.AppDatabase_Impl
import kotlinx.coroutines.flow.Flow

public class SearchBookResultDaoImpl(
  database: AppDatabase_Impl,
) : SearchBookResultDao {
  public val database: AppDatabase_Impl = database

  public val insertAdapter: SearchBookResultInsertAdapter = SearchBookResultInsertAdapter(database)

  public val clearBooksStatement: DeleteUnshelvedBooksQuery = DeleteUnshelvedBooksQuery(database)

  public val deleteSearchResultsQuery: DeleteSearchResultsQuery = DeleteSearchResultsQuery(database)

  // Runs the interface's default body inside a single database transaction.
  public override suspend fun deleteAllSearchResults(): Unit = database.withTransaction {
    super@SearchBookResultDaoImpl.deleteAllSearchResults()
  }

  public override fun getSearchBookResults(): Flow<List<BookEntity>> {
    // Only books with a row in search_book_results come back, because the inner join drops the
    // rest. The 0 means the query has no bind parameters.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT `id`, `dateAdded`, `title`, `author`, `description`, `subject`, `binding`, `isbn`, `publisher`, `yearPublished`, `thumbnailLink`, `userRating`, `pageCount`, `isInLibrary`, `isPendingSync`, `isDeleted`, `lastModifiedTimestamp` FROM (\n        SELECT * FROM books \n        INNER JOIN search_book_results ON books.id = search_book_results.bookId\n        )", 0)
    // These table names decide which writes make the Flow emit again. A write to neither table
    // does not trigger a requery.
    return CoroutinesRoom.createFlow(database, false, arrayOf("books", 
        "search_book_results"), QueryBooksCallable(this, a5.o_2(_statement)))
  }

  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(database, true,
      ClearSearchResultsCallable(this@SearchBookResultDaoImpl))

  public override suspend fun insertSearchBookResult(entity: SearchBookResultEntity): Unit =
      CoroutinesRoom.execute(database, true,
      InsertSearchBookResultCallable(this@SearchBookResultDaoImpl, entity))

  /**
   * Removes the books that only the search results held.
   */
  public override suspend fun clearBooks(): Unit = CoroutinesRoom.execute(database, true,
      ClearBooksCallable(this@SearchBookResultDaoImpl))
}

/**
 * The name under which the callables reach this DAO.
 */
public typealias SearchBookResultDao_Impl = SearchBookResultDaoImpl

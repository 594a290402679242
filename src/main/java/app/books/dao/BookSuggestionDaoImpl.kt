/*
 * Implements BookSuggestionDao on top of the app database. Saving wraps the entity in a
 * BookSuggestionSaveCallable, and observing builds a one-argument join query and hands it to
 * BookListQuery inside a Room flow.
 */
package app.books.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import dev.miralia.books.data.model.book.BookEntity
import dev.miralia.books.data.model.book.BookSuggestionEntity
import dev.miralia.books.AppDatabase_Impl
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.coroutineContext

public class BookSuggestionDaoImpl(
  `__db`: AppDatabase_Impl,
) : BookSuggestionDao {
  public val `__db`: a5.l_2

  public val `__insertAdapterOfBookSuggestionEntity`: EntityUpsertionAdapter<BookSuggestionEntity>

  init {
    this.`__db` = __db
    // Both adapters of the upsertion adapter are built on the same database instance that __db
    // holds.
    this.`__insertAdapterOfBookSuggestionEntity` = EntityUpsertionAdapter<BookSuggestionEntity>(BookSuggestionInsertAdapter(__db), BookSuggestionUpdateAdapter(__db))
  }

  public override suspend fun insertSuggestion(entity: BookSuggestionEntity) {
    val callable = BookSuggestionSaveCallable(this, entity)
    // Inside an open transaction the insert runs directly, otherwise on the transaction dispatcher
    if (__db.p() && __db.k()) {
      callable.call()
    } else {
      CoroutinesRoom.execute(__db, true, callable)
    }
  }

  public override fun observeSuggestions(bookId: String): Flow<List<BookEntity>> {
    val _sql: String = """
        |
        |        SELECT * FROM books 
        |        INNER JOIN book_suggestions ON books.id = book_suggestions.bookId 
        |        WHERE book_suggestions.parentBookId = ?
        |        
        """.trimMargin()
    // The 1 passed here matches the query's single ?, which bookId fills at position 1 below.
    val _statement: a5.o_2 = a5.o_2.a_2.a(1, _sql)
    var _argIndex: Int = 1
    _statement.u(_argIndex, bookId)
    // createFlow re-runs BookListQuery only when books or book_suggestions change; a query that
    // starts reading another table needs that name added to this array.
    return CoroutinesRoom.createFlow(this.__db, false, arrayOf("books", "book_suggestions"), BookListQuery(this, _statement))
  }
}

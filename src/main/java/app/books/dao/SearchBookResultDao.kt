/*
 * Declares storage for search results: insert one, observe them as BookEntity lists, and clear
 * them through a default method.
 */
package app.books.dao

import dev.miralia.books.data.model.book.BookEntity
import dev.miralia.books.data.model.book.SearchBookResultEntity
import kotlinx.coroutines.flow.Flow

public interface SearchBookResultDao {
  public suspend fun insertSearchBookResult(searchBookResult: SearchBookResultEntity)

  public fun getSearchBookResults(): Flow<List<BookEntity>>

  public suspend fun deleteAll()

  /**
   * Runs clearBooks strictly before deleteAll; if clearBooks throws, deleteAll never runs.
   */
  public suspend fun deleteAllSearchResults() {
    clearBooks()
    deleteAll()
  }

  public suspend fun clearBooks()
}

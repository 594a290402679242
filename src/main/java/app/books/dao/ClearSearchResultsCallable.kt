/*
 * Empties search_book_results by running the shared delete statement inside a transaction.
 */
package app.books.dao

import java.util.concurrent.Callable

internal class ClearSearchResultsCallable(
  val dao: SearchBookResultDaoImpl,
) : Callable<Unit> {
  override fun call() {
    val db = dao.database
    val _stmt = dao.deleteSearchResultsQuery.acquire()
    try {
      db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    } finally {
      // The outer finally hands the statement back even if the delete or the transaction fails.
      dao.deleteSearchResultsQuery.release(_stmt)
    }
  }
}

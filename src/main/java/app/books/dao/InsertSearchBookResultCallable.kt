/*
 * Writes one search result row through the search result DAO's insert adapter inside an explicit
 * transaction. Success is marked only after the insert, so if the insert throws, endTransaction in
 * finally rolls it back.
 */
package app.books.dao

import dev.miralia.books.data.model.book.SearchBookResultEntity
import java.util.concurrent.Callable

/**
 * Records one search result in its own transaction; a result recorded twice throws.
 */
internal class InsertSearchBookResultCallable(
  private val dao: SearchBookResultDaoImpl,
  private val entity: SearchBookResultEntity,
) : Callable<Unit> {
  public override fun call() {
    dao.database.beginTransaction()
    try {
      dao.insertAdapter.insert(entity)
      dao.database.setTransactionSuccessful()
    } finally {
      dao.database.endTransaction()
    }
  }
}

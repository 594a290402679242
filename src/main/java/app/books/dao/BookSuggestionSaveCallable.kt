/*
 * Upserts one suggestion link inside a transaction. If the upsert throws, setTransactionSuccessful
 * is skipped and endTransaction rolls the write back.
 */
package app.books.dao

import dev.miralia.books.data.model.book.BookSuggestionEntity
import java.util.concurrent.Callable

internal class BookSuggestionSaveCallable(
  private val dao: BookSuggestionDaoImpl,
  private val entity: BookSuggestionEntity,
) : Callable<Unit> {
  public override fun call() {
    dao.__db.beginTransaction()
    try {
      dao.__insertAdapterOfBookSuggestionEntity.upsert(entity)
      dao.__db.setTransactionSuccessful()
    } finally {
      dao.__db.endTransaction()
    }
  }
}

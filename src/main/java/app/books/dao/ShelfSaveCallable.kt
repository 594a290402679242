/*
 * Inserts one shelf inside a transaction. If the insert throws, endTransaction rolls it back
 * because setTransactionSuccessful was never reached.
 */
package app.books.dao

import dev.miralia.books.data.model.shelf.ShelfEntity
import java.util.concurrent.Callable

internal class ShelfSaveCallable(
  private val dao: ShelfWithBookDaoImpl,
  private val entity: ShelfEntity,
) : Callable<Unit> {
  public override fun call() {
    dao.__db.beginTransaction()
    try {
      dao.__insertionAdapterOfShelfEntity_1.insert(entity)
      dao.__db.setTransactionSuccessful()
    } finally {
      dao.__db.endTransaction()
    }
  }
}

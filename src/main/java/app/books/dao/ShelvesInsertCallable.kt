/*
 * Upserts a list of shelves in one transaction, so if any one fails the whole list is rolled back.
 * An empty list writes nothing.
 */
package app.books.dao

import dev.miralia.books.data.model.shelf.ShelfEntity
import java.util.concurrent.Callable

internal class ShelvesInsertCallable(
  private val dao: ShelfWithBookDaoImpl,
  private val shelves: List<ShelfEntity>,
) : Callable<Unit> {
  public override fun call() {
    dao.__db.beginTransaction()
    try {
      dao.__insertionAdapterOfShelfEntity.upsert(shelves)
      dao.__db.setTransactionSuccessful()
    } finally {
      dao.__db.endTransaction()
    }
  }
}

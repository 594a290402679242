/*
 * Upserts one rating inside a transaction. A throw skips setTransactionSuccessful, so
 * endTransaction rolls the write back and leaves the table unchanged.
 */
package app.books.dao

import dev.miralia.books.data.model.review.RatingEntity
import java.util.concurrent.Callable

internal class RatingSaveCallable(
  private val dao: RatingDao_Impl,
  private val entity: RatingEntity,
) : Callable<Unit> {
  public override fun call() {
    dao.__db.beginTransaction()
    try {
      dao.__upsertionAdapterOfRatingEntity.upsert(entity)
      dao.__db.setTransactionSuccessful()
    } finally {
      dao.__db.endTransaction()
    }
  }
}

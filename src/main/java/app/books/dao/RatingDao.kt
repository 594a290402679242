/*
 * Declares the rating summary operations: upsert writes a book's summary, observeByBookId emits it
 * or null, and deleteByBookId removes it.
 */
package app.books.dao

import dev.miralia.books.data.model.review.RatingEntity
import kotlinx.coroutines.flow.Flow

/**
 * The rating summary of each book; there is at most one per book.
 */
public interface RatingDao {
  public suspend fun upsert(rating: RatingEntity)

  public fun observeByBookId(bookId: String): Flow<RatingEntity?>

  public suspend fun deleteByBookId(bookId: String)
}

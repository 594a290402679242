/*
 * Declares the Room operations for reviews: a bulk upsert, a Flow of one book's reviews, and a
 * hard delete of all reviews for a book.
 */
package app.books.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import dev.miralia.books.data.model.review.ReviewEntity
import kotlinx.coroutines.flow.Flow

@Dao
public interface ReviewDao {
  @Upsert
  public suspend fun upsertAll(reviews: List<ReviewEntity>)

  @Query("SELECT * FROM reviews WHERE bookId = :bookId")
  public fun observeByBookId(bookId: String): Flow<List<ReviewEntity>>

  @Query("DELETE FROM reviews WHERE bookId = :bookId")
  public suspend fun deleteByBookId(bookId: String)
}

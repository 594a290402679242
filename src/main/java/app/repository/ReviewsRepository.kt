/*
 * Declares the contract for a book's reviews: two flows to read from, and a suspending refresh
 * that takes the whole Book instead of its id.
 */
package app.repository

import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.review.Rating
import dev.miralia.books.data.model.review.Review
import kotlinx.coroutines.flow.Flow

/**
 * A book's reviews and rating summary, as the last look-up found them.
 */
interface ReviewsRepository {
    fun getReviewsForBookFlow(bookId: Book.Id): Flow<List<Review>>

    fun getRatingForBookFlow(bookId: Book.Id): Flow<Rating?>

    suspend fun refreshReviews(book: Book)
}

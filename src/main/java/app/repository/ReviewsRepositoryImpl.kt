/*
 * Serves a book's stored reviews and rating as mapped flows, and refreshes them from a remote book
 * source. A refresh fetches by ISBN, title and author, wraps the reply, checks the book exists
 * locally, then replaces the book's rating and reviews. Each write deletes the book's old rows
 * before upserting new ones with fresh random ids.
 */
package app.repository

import app.books.dao.BookDao2
import app.books.dao.RatingDao
import app.books.dao.ReviewDao
import app.network.BookFormSource
import app.util.Logger
import app.util.stripHtml
import dev.miralia.books.data.model.FindBookOnlineResponse
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.goodreads.GoodReadsReview
import dev.miralia.books.data.model.goodreads.GoodreadsBook
import dev.miralia.books.data.model.review.Rating
import dev.miralia.books.data.model.review.RatingEntity
import dev.miralia.books.data.model.review.Review
import dev.miralia.books.data.model.review.ReviewEntity
import kotlinx.coroutines.flow.first
import java.util.UUID

class ReviewsRepositoryImpl(
    private val reviewDao: ReviewDao,
    private val ratingDao: RatingDao,
    private val bookDao: BookDao2,
    private val goodreadsApi: BookFormSource,
) : ReviewsRepository {

    override fun getReviewsForBookFlow(bookId: Book.Id) = reviewDao.observeByBookId(bookId.value).toReviews()

    override fun getRatingForBookFlow(bookId: Book.Id) = ratingDao.observeByBookId(bookId.value).toRating()

    override suspend fun refreshReviews(book: Book) {
        // A null reply ends the refresh and leaves stored data untouched.
        val response = goodreadsApi.updateBookForm(book.isbn, book.title, book.author) ?: return
        addReviews(book, FindBookOnlineResponse(response))
    }

    private suspend fun addReviews(book: Book, response: FindBookOnlineResponse) {
        val bookId = book.id
        // Only the first value of the book flow is read, a one-off lookup, so nothing is saved for
        // a book absent from the database.
        val bookEntity = bookDao.observeBook(bookId.value).first()

        if (bookEntity == null) {
            Logger.e("Cannot save reviews -> Book with id: [${book.id.value}] not found in database.")
            return
        }

        // The rating is written only when the reply has a reviews list, even an empty one, so
        // rating and reviews are replaced together.
        if (response.goodreadsBook?.reviews != null) {
            insertRating(bookId, response.goodreadsBook)
        }
        response.goodreadsBook?.reviews?.let {
            insertReviews(bookId, it)
        }
    }

    private suspend fun insertRating(bookId: Book.Id, goodReadsRatings: GoodreadsBook) {
        val ratingEntity = RatingEntity(
            id = Rating.Id(UUID.randomUUID().toString()),
            bookId = bookId,
            averageRating = goodReadsRatings.average_rating,
            textReviewsCount = goodReadsRatings.work?.text_reviews_count,
            ratingsCount = goodReadsRatings.work?.ratings_count
        )

        // Deleting first keeps one rating row per book, since the new entity's random id would not
        // replace the old row.
        ratingDao.deleteByBookId(bookId.value)
        ratingDao.upsert(ratingEntity)
    }

    private suspend fun insertReviews(bookId: Book.Id, goodReadRating: List<GoodReadsReview>) {
        val entities = goodReadRating.map { goodReadsReview: GoodReadsReview ->
            ReviewEntity(
                id = Review.Id(UUID.randomUUID().toString()),
                bookId = bookId,
                body = goodReadsReview.body?.stripHtml()?.trim(),
                link = goodReadsReview.link,
                rating = goodReadsReview.rating,
                votes = goodReadsReview.votes,
                spoilerFlag = goodReadsReview.spoiler_flag ?: false,
                userName = goodReadsReview.user?.name,
                userImageLink = goodReadsReview.user?.image_url
            )
        }

        // Old reviews are cleared first, so an empty list from the source leaves the book with no
        // reviews.
        reviewDao.deleteByBookId(bookId.value)
        reviewDao.upsertAll(entities)
    }

}

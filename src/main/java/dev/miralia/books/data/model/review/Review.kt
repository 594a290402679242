/*
 * Defines reviews and ratings both as stored rows and as the models the screens use;
 * asExternalModel turns each row into its model.
 */
package dev.miralia.books.data.model.review

import dev.miralia.books.data.model.book.Book

/**
 * A reader's review of a book, as the book detail lists it.
 */
data class Review(
    val id: Id,
    val text: String,
    val userName: String?,
    val rating: Int?,
    val userImageLink: String?,
) {
    /**
     * Review ids and Rating ids are separate value classes, so one can't be passed where the other
     * is expected.
     */
    @JvmInline
    value class Id(val value: String)
}

/**
 * The rating summary of a book.
 */
data class Rating(val id: Id, val averageRating: String?) {
    @JvmInline
    value class Id(val value: String)
}

/**
 * A row of `reviews`.
 */
data class ReviewEntity(
    val id: Review.Id,
    val bookId: Book.Id,
    val body: String?,
    val link: String?,
    val rating: Int?,
    val votes: Int?,
    val spoilerFlag: Boolean,
    val userName: String?,
    val userImageLink: String?,
)

/**
 * A row of `ratings`, at most one per book.
 */
data class RatingEntity(
    val id: Rating.Id,
    val bookId: Book.Id,
    val averageRating: String?,
    val textReviewsCount: Int?,
    val ratingsCount: Int?,
)

/**
 * A missing body becomes empty text. bookId, link, votes and spoilerFlag are dropped.
 */
fun ReviewEntity.asExternalModel() = Review(id, body.orEmpty(), userName, rating, userImageLink)

/**
 * Only id and averageRating carry over; the two counts stay in the row.
 */
fun RatingEntity.asExternalModel() = Rating(id, averageRating)

/*
 * Reads at most one rating from a prepared query. The cursor's first row, if there is one, becomes
 * a RatingEntity, and an empty result gives null. The cursor is opened on each call and closed in
 * finally, while query is passed to n only when the instance is finalized.
 */
package app.books.dao

import android.database.Cursor
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.review.Rating
import dev.miralia.books.data.model.review.RatingEntity
import java.util.concurrent.Callable

class RatingQueryCallable(
    val dao: RatingDao_Impl,
    val query: a5.o_2
) : Callable<RatingEntity?> {
    override fun call(): RatingEntity? {
        val cursor: Cursor = c5.b_2.b(dao.__db, query)
        try {
            val columnIndexOrThrow = c5.a_2.a(cursor, "id")
            val columnIndexOrThrow2 = c5.a_2.a(cursor, "bookId")
            val columnIndexOrThrow3 = c5.a_2.a(cursor, "averageRating")
            val columnIndexOrThrow4 = c5.a_2.a(cursor, "textReviewsCount")
            val columnIndexOrThrow5 = c5.a_2.a(cursor, "ratingsCount")
            // Only the first row is used, and any further rows are ignored. averageRating is read
            // as text and the two counts as integers, each becoming null when its column is NULL.
            val result = if (cursor.moveToFirst()) {
                RatingEntity(
                    Rating.Id(cursor.getString(columnIndexOrThrow)),
                    Book.Id(cursor.getString(columnIndexOrThrow2)),
                    if (cursor.isNull(columnIndexOrThrow3)) null else cursor.getString(columnIndexOrThrow3),
                    if (cursor.isNull(columnIndexOrThrow4)) null else cursor.getInt(columnIndexOrThrow4),
                    if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getInt(columnIndexOrThrow5)
                )
            } else {
                null
            }
            return result
        } finally {
            cursor.close()
        }
    }

    fun finalize() {
        query.n()
    }
}

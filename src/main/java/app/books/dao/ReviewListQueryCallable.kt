/*
 * Runs a prepared review query and maps each cursor row to a ReviewEntity, returning all rows in
 * cursor order. Column indexes come from a_2.a by name once, before the loop. id and bookId are
 * read as required strings and wrapped in Review.Id and Book.Id. The optional columns turn SQL
 * NULL into null, and spoilerFlag becomes a Boolean. The cursor is closed in finally, while the
 * statement is left to finalize.
 */
package app.books.dao

import a5.l_2
import a5.o_2
import android.database.Cursor
import c5.a_2
import c5.b_2

import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.review.Review
import dev.miralia.books.data.model.review.ReviewEntity

import java.util.concurrent.Callable

class ReviewListQueryCallable(val reviewDao: ReviewDaoImpl, val statement: o_2) : Callable<MutableList<ReviewEntity>> {
   public override fun call(): MutableList<ReviewEntity> {
      val db: l_2 = this.reviewDao.__db
      val cursor: Cursor = b_2.b(db, this.statement)

      val reviews: ArrayList<ReviewEntity>
      try {
         val idIndex: Int = a_2.a(cursor, "id")
         val bookIdIndex: Int = a_2.a(cursor, "bookId")
         val bodyIndex: Int = a_2.a(cursor, "body")
         val linkIndex: Int = a_2.a(cursor, "link")
         val ratingIndex: Int = a_2.a(cursor, "rating")
         val votesIndex: Int = a_2.a(cursor, "votes")
         val spoilerFlagIndex: Int = a_2.a(cursor, "spoilerFlag")
         val userNameIndex: Int = a_2.a(cursor, "userName")
         val userImageLinkIndex: Int = a_2.a(cursor, "userImageLink")
         // Presized to the row count, so zero rows give an empty list.
         reviews = ArrayList<ReviewEntity>(cursor.getCount())

         while (cursor.moveToNext()) {
            // id and bookId have no null checks, so those columns are expected to be non-null.
            val idValue: String = cursor.getString(idIndex)
            val reviewId: Review.Id = Review.Id(idValue)
            val bookIdValue: String = cursor.getString(bookIdIndex)
            val bookId: Book.Id = Book.Id(bookIdValue)
            val body: String?
            if (cursor.isNull(bodyIndex)) {
               body = null
            } else {
               body = cursor.getString(bodyIndex)
            }

            val link: String?
            if (cursor.isNull(linkIndex)) {
               link = null
            } else {
               link = cursor.getString(linkIndex)
            }

            // rating and votes check isNull before getInt, so a stored NULL stays null instead of
            // reading as 0.
            val rating: Int?
            if (cursor.isNull(ratingIndex)) {
               rating = null
            } else {
               rating = cursor.getInt(ratingIndex)
            }

            val votes: Int?
            if (cursor.isNull(votesIndex)) {
               votes = null
            } else {
               votes = cursor.getInt(votesIndex)
            }

            // spoilerFlag has no null check: a nonzero value such as 1 gives true, and 0 gives
            // false.
            var flag: Boolean
            if (cursor.getInt(spoilerFlagIndex) != 0) {
               flag = true
            } else {
               flag = false
            }

            val spoilerFlag: Boolean = flag
            val userName: String?
            if (cursor.isNull(userNameIndex)) {
               userName = null
            } else {
               userName = cursor.getString(userNameIndex)
            }

            val userImageLink: String?
            if (cursor.isNull(userImageLinkIndex)) {
               userImageLink = null
            } else {
               userImageLink = cursor.getString(userImageLinkIndex)
            }

            // Constructor arguments are positional. Reordering two arguments of the same type here
            // would compile but would assign the values to the wrong fields.
            reviews.add(ReviewEntity(reviewId, bookId, body, link, rating, votes, spoilerFlag, userName, userImageLink))
         }
      } finally {
         // Closing in finally frees the cursor even if a read throws partway through the loop.
         cursor.close()
      }

      return reviews
   }

   // Releases the query once this callable is garbage-collected
   protected fun finalize() {
      this.statement.n()
   }
}

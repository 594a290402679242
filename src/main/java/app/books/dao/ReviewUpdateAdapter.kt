/*
 * Binds a ReviewEntity into a full-row UPDATE of reviews keyed by id. Positions 1 to 9 carry every
 * column, including id and bookId, and position 10 repeats the id for the WHERE clause. A null id
 * or bookId throws IllegalStateException from error, leaving any earlier placeholders already
 * bound.
 */
package app.books.dao

import a5.g_2
import dev.miralia.books.data.model.review.ReviewEntity
import dev.miralia.books.AppDatabase_Impl
import e5.f_2

class ReviewUpdateAdapter(__db: AppDatabase_Impl) : g_2<ReviewEntity>(__db) {
   override fun c(): String {
      return "UPDATE `reviews` SET `id` = ?,`bookId` = ?,`body` = ?,`link` = ?,`rating` = ?,`votes` = ?,`spoilerFlag` = ?,`userName` = ?,`userImageLink` = ? WHERE `id` = ?"
   }

   override fun e(statement: f_2, entity: ReviewEntity) {
      val id: String? = entity.id.value
      if (id != null) {
         statement.u(1, id)
         // bookId is checked only after id has been bound at position 1.
         val bookId: String? = entity.bookId.value
         if (bookId != null) {
            statement.u(2, bookId)
            val body: String? = entity.body
            if (body == null) {
               statement.u0(3)
            } else {
               statement.u(3, body)
            }

            val link: String? = entity.link
            if (link == null) {
               statement.u0(4)
            } else {
               statement.u(4, link)
            }

            // rating and votes are widened to Long for O. For example, a rating of 4 binds 4L at
            // position 5, while null binds through u0.
            val rating: Int? = entity.rating
            if (rating == null) {
               statement.u0(5)
            } else {
               statement.O(5, rating.toLong())
            }

            val votes: Int? = entity.votes
            if (votes == null) {
               statement.u0(6)
            } else {
               statement.O(6, votes.toLong())
            }

            // spoilerFlag defaults to 0L and becomes 1L only when the entity's flag is true.
            var spoilerFlag: Long = 0L
            if (entity.spoilerFlag) {
               spoilerFlag = 1L
            }

            statement.O(7, spoilerFlag)
            val userName: String? = entity.userName
            if (userName == null) {
               statement.u0(8)
            } else {
               statement.u(8, userName)
            }

            val userImageLink: String? = entity.userImageLink
            if (userImageLink == null) {
               statement.u0(9)
            } else {
               statement.u(9, userImageLink)
            }

            // The WHERE clause binds the review id again
            val whereId: String? = entity.id.value
            // The id is re-read for the WHERE placeholder, and its null branch throws the same
            // message as the check at the top.
            if (whereId == null) {
               error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
            } else {
               statement.u(10, whereId)
            }
         } else {
            error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
         }
      } else {
         error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
      }
   }
}

/*
 * Supplies the SQL and the binding step for rewriting a whole books row from a BookEntity. c
 * returns an UPDATE that sets every column, id included, and matches on the same id. e fills its
 * eighteen placeholders from one entity, so a book whose id is not stored matches no row.
 */
package app.books.dao

import a5.g_2
import dev.miralia.books.data.model.book.BookEntity
import dev.miralia.books.AppDatabase_Impl
import e5.f_2

/**
 * Passes the database straight to g_2 and keeps no state of its own, so one instance can bind any
 * number of entities.
 */
class BookUpdateAdapter(__db: AppDatabase_Impl) : g_2<BookEntity>(__db) {
   override fun c(): String {
      // Placeholder positions are 1-based and fixed: 1 to 17 follow the SET column list, and 18 is
      // the id in the WHERE clause. e must bind in exactly this order.
      return "UPDATE `books` SET `id` = ?,`dateAdded` = ?,`title` = ?,`author` = ?,`description` = ?,`subject` = ?,`binding` = ?,`isbn` = ?,`publisher` = ?,`yearPublished` = ?,`thumbnailLink` = ?,`userRating` = ?,`pageCount` = ?,`isInLibrary` = ?,`isPendingSync` = ?,`isDeleted` = ?,`lastModifiedTimestamp` = ? WHERE `id` = ?"
   }

   override fun e(statement: f_2, entity: BookEntity) {
      // A null id value throws IllegalStateException from error before any placeholder is set.
      val id: String? = entity.id.value
      if (id != null) {
         statement.u(1, id)
         // dateAdded is bound without a null check, matching the non-null read in
         // BookListQueryCallable.
         statement.u(2, entity.dateAdded)
         val title: String? = entity.title
         // Each nullable field binds through u0 when it is null and through u with its value
         // otherwise, so the placeholder is set on both branches.
         if (title == null) {
            statement.u0(3)
         } else {
            statement.u(3, title)
         }

         val author: String? = entity.author
         if (author == null) {
            statement.u0(4)
         } else {
            statement.u(4, author)
         }

         val description: String? = entity.description
         if (description == null) {
            statement.u0(5)
         } else {
            statement.u(5, description)
         }

         val subject: String? = entity.subject
         if (subject == null) {
            statement.u0(6)
         } else {
            statement.u(6, subject)
         }

         val binding: String? = entity.binding
         if (binding == null) {
            statement.u0(7)
         } else {
            statement.u(7, binding)
         }

         val isbn: String? = entity.isbn
         if (isbn == null) {
            statement.u0(8)
         } else {
            statement.u(8, isbn)
         }

         val publisher: String? = entity.publisher
         if (publisher == null) {
            statement.u0(9)
         } else {
            statement.u(9, publisher)
         }

         val yearPublished: Int? = entity.yearPublished
         if (yearPublished == null) {
            statement.u0(10)
         } else {
            // Integers are widened with toLong before O binds them. For example, a yearPublished
            // of 1999 is bound as 1999L at position 10.
            statement.O(10, yearPublished.toLong())
         }

         val thumbnailLink: String? = entity.thumbnailLink
         if (thumbnailLink == null) {
            statement.u0(11)
         } else {
            statement.u(11, thumbnailLink)
         }

         val userRating: Int? = entity.userRating
         if (userRating == null) {
            statement.u0(12)
         } else {
            statement.O(12, userRating.toLong())
         }

         val pageCount: Int? = entity.pageCount
         if (pageCount == null) {
            statement.u0(13)
         } else {
            statement.O(13, pageCount.toLong())
         }

         // Flags are bound as 1 or 0: a true isInLibrary gives 1L at position 14, and false gives
         // 0L. isDeleted reaches 1 through trueValue, which holds the same number.
         val trueValue: Long = 1L
         var flag: Byte
         if (entity.isInLibrary) {
            flag = 1
         } else {
            flag = 0
         }

         statement.O(14, flag.toLong())
         if (entity.isPendingSync) {
            flag = 1
         } else {
            flag = 0
         }

         statement.O(15, flag.toLong())
         if (entity.isDeleted) {
            flag = trueValue.toByte()
         } else {
            flag = 0
         }

         statement.O(16, flag.toLong())
         val lastModifiedTimestamp: String? = entity.lastModifiedTimestamp
         if (lastModifiedTimestamp == null) {
            statement.u0(17)
         } else {
            statement.u(17, lastModifiedTimestamp)
         }

         // The WHERE clause binds the book id again
         val whereId: String? = entity.id.value
         // The id is read a second time here, and its null branch throws the same message as the
         // check at the top.
         if (whereId == null) {
            error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
         } else {
            statement.u(18, whereId)
         }
      } else {
         error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
      }
   }
}

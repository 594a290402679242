/*
 * Runs a prepared query against the DAO's database and turns every result row into a BookEntity,
 * returning them as a mutable list in cursor order. Each column index is obtained once, from a_2.a
 * with the column's name, before the loop, and is reused for every row. Optional text and integer
 * columns become null when the cell is SQL NULL, and the three flag columns become Booleans. The
 * cursor is closed in a finally block whether mapping succeeds or throws, while the statement is
 * left to finalize.
 */
package app.books.dao

import a5.l_2
import a5.o_2
import android.database.Cursor
import c5.a_2
import c5.b_2

import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookEntity

import java.util.concurrent.Callable

class BookListQueryCallable(val noteDao: BookDao, val statement: o_2) : Callable<MutableList<BookEntity>> {
   public override fun call(): MutableList<BookEntity> {
      val db: l_2 = this.noteDao.__db
      val cursor: Cursor = b_2.b(db, this.statement)

      val books: ArrayList<BookEntity>
      try {
         val idIndex: Int = a_2.a(cursor, "id")
         val dateAddedIndex: Int = a_2.a(cursor, "dateAdded")
         val titleIndex: Int = a_2.a(cursor, "title")
         val authorIndex: Int = a_2.a(cursor, "author")
         val descriptionIndex: Int = a_2.a(cursor, "description")
         val subjectIndex: Int = a_2.a(cursor, "subject")
         val bindingIndex: Int = a_2.a(cursor, "binding")
         val isbnIndex: Int = a_2.a(cursor, "isbn")
         val publisherIndex: Int = a_2.a(cursor, "publisher")
         val yearPublishedIndex: Int = a_2.a(cursor, "yearPublished")
         val thumbnailLinkIndex: Int = a_2.a(cursor, "thumbnailLink")
         val userRatingIndex: Int = a_2.a(cursor, "userRating")
         val pageCountIndex: Int = a_2.a(cursor, "pageCount")
         val isInLibraryIndex: Int = a_2.a(cursor, "isInLibrary")
         val isPendingSyncIndex: Int = a_2.a(cursor, "isPendingSync")
         val isDeletedIndex: Int = a_2.a(cursor, "isDeleted")
         val lastModifiedTimestampIndex: Int = a_2.a(cursor, "lastModifiedTimestamp")
         // The list is sized from the row count before any row is read, so a result with zero rows
         // gives an empty list rather than null.
         books = ArrayList<BookEntity>(cursor.getCount())

         // moveToNext starts before the first row, so the first call lands on row one and the loop
         // ends when it returns false. With zero rows the body never runs.
         while (cursor.moveToNext()) {
            // id and dateAdded are read without a null check, so those columns are treated as
            // always present. The id string is wrapped in Book.Id before use.
            val idValue: String = cursor.getString(idIndex)
            val bookId: Book.Id = Book.Id(idValue)
            val dateAdded: String = cursor.getString(dateAddedIndex)
            // Each optional text column follows the same pattern: isNull is checked first, so an
            // SQL NULL becomes Kotlin null instead of going through getString.
            val title: String?
            if (cursor.isNull(titleIndex)) {
               title = null
            } else {
               title = cursor.getString(titleIndex)
            }

            val author: String?
            if (cursor.isNull(authorIndex)) {
               author = null
            } else {
               author = cursor.getString(authorIndex)
            }

            val description: String?
            if (cursor.isNull(descriptionIndex)) {
               description = null
            } else {
               description = cursor.getString(descriptionIndex)
            }

            val subject: String?
            if (cursor.isNull(subjectIndex)) {
               subject = null
            } else {
               subject = cursor.getString(subjectIndex)
            }

            val binding: String?
            if (cursor.isNull(bindingIndex)) {
               binding = null
            } else {
               binding = cursor.getString(bindingIndex)
            }

            val isbn: String?
            if (cursor.isNull(isbnIndex)) {
               isbn = null
            } else {
               isbn = cursor.getString(isbnIndex)
            }

            val publisher: String?
            if (cursor.isNull(publisherIndex)) {
               publisher = null
            } else {
               publisher = cursor.getString(publisherIndex)
            }

            // Integer columns are checked the same way. Without the check, getInt on a NULL cell
            // yields 0, and a missing year could not be told apart from a stored 0.
            val yearPublished: Int?
            if (cursor.isNull(yearPublishedIndex)) {
               yearPublished = null
            } else {
               yearPublished = cursor.getInt(yearPublishedIndex)
            }

            val thumbnailLink: String?
            if (cursor.isNull(thumbnailLinkIndex)) {
               thumbnailLink = null
            } else {
               thumbnailLink = cursor.getString(thumbnailLinkIndex)
            }

            val userRating: Int?
            if (cursor.isNull(userRatingIndex)) {
               userRating = null
            } else {
               userRating = cursor.getInt(userRatingIndex)
            }

            val pageCount: Int?
            if (cursor.isNull(pageCountIndex)) {
               pageCount = null
            } else {
               pageCount = cursor.getInt(pageCountIndex)
            }

            // The flag columns have no null check. Any nonzero value maps to true and 0 maps to
            // false: stored 1 or 2 gives true, stored 0 gives false. The one var flag is reused
            // for all three and copied into a val after each test.
            var flag: Boolean
            if (cursor.getInt(isInLibraryIndex) != 0) {
               flag = true
            } else {
               flag = false
            }

            val isInLibrary: Boolean = flag
            if (cursor.getInt(isPendingSyncIndex) != 0) {
               flag = true
            } else {
               flag = false
            }

            val isPendingSync: Boolean = flag
            if (cursor.getInt(isDeletedIndex) != 0) {
               flag = true
            } else {
               flag = false
            }

            val isDeleted: Boolean = flag
            val lastModifiedTimestamp: String?
            if (cursor.isNull(lastModifiedTimestampIndex)) {
               lastModifiedTimestamp = null
            } else {
               lastModifiedTimestamp = cursor.getString(lastModifiedTimestampIndex)
            }

            // Arguments are positional and must follow the BookEntity constructor order. Swapping
            // two columns of the same type, such as title and author, would still compile but
            // would store the values in the wrong fields.
            books.add(
               BookEntity(
                  bookId, dateAdded, title, author, description, subject, binding, isbn, publisher, yearPublished, thumbnailLink, userRating, pageCount, isInLibrary, isPendingSync, isDeleted, lastModifiedTimestamp
               )
            )
         }
      } finally {
         // Closing in finally frees the cursor even when a column read throws. In that case the
         // list is never returned.
         cursor.close()
      }

      return books
   }

   // Releases the query once this callable is garbage-collected
   protected fun finalize() {
      this.statement.n()
   }
}

/*
 * Runs a prepared book query and turns every cursor row into a BookEntity, returning them as a
 * list. BookSuggestionDaoImpl hands an instance to CoroutinesRoom.createFlow, which can invoke
 * call again whenever the watched tables change, so one instance and its query serve many reads.
 * Each call opens its own cursor through c5.b_2.b and closes it before returning.
 */
package app.books.dao

import android.database.Cursor
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.book.BookEntity
import java.util.concurrent.Callable

// BookSuggestionDao
class BookListQuery(
    val dao: BookSuggestionDaoImpl,
    val query: a5.o_2
) : Callable<List<BookEntity>> {
    /**
     * Column positions are looked up by name once per call, before the loop, and then reused for
     * every row.
     */
    override fun call(): List<BookEntity> {
        val cursor: Cursor = c5.b_2.b(dao.__db, query)
        try {
            val columnIndexOrThrow = c5.a_2.a(cursor, "id")
            val columnIndexOrThrow2 = c5.a_2.a(cursor, "dateAdded")
            val columnIndexOrThrow3 = c5.a_2.a(cursor, "title")
            val columnIndexOrThrow4 = c5.a_2.a(cursor, "author")
            val columnIndexOrThrow5 = c5.a_2.a(cursor, "description")
            val columnIndexOrThrow6 = c5.a_2.a(cursor, "subject")
            val columnIndexOrThrow7 = c5.a_2.a(cursor, "binding")
            val columnIndexOrThrow8 = c5.a_2.a(cursor, "isbn")
            val columnIndexOrThrow9 = c5.a_2.a(cursor, "publisher")
            val columnIndexOrThrow10 = c5.a_2.a(cursor, "yearPublished")
            val columnIndexOrThrow11 = c5.a_2.a(cursor, "thumbnailLink")
            val columnIndexOrThrow12 = c5.a_2.a(cursor, "userRating")
            val columnIndexOrThrow13 = c5.a_2.a(cursor, "pageCount")
            val columnIndexOrThrow14 = c5.a_2.a(cursor, "isInLibrary")
            val columnIndexOrThrow15 = c5.a_2.a(cursor, "isPendingSync")
            val columnIndexOrThrow16 = c5.a_2.a(cursor, "isDeleted")
            val columnIndexOrThrow17 = c5.a_2.a(cursor, "lastModifiedTimestamp")
            // The list is sized from the row count; a result with no rows skips the loop and
            // returns an empty list, never null.
            val arrayList = ArrayList<BookEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // id and dateAdded are read directly, while every later text or number column is
                // checked with isNull first so that a NULL column becomes null in the entity.
                val bookId = Book.Id(cursor.getString(columnIndexOrThrow))
                val dateAdded = cursor.getString(columnIndexOrThrow2)
                val title = if (cursor.isNull(columnIndexOrThrow3)) null else cursor.getString(columnIndexOrThrow3)
                val author = if (cursor.isNull(columnIndexOrThrow4)) null else cursor.getString(columnIndexOrThrow4)
                val description = if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(columnIndexOrThrow5)
                val subject = if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(columnIndexOrThrow6)
                val binding = if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(columnIndexOrThrow7)
                val isbn = if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getString(columnIndexOrThrow8)
                val publisher = if (cursor.isNull(columnIndexOrThrow9)) null else cursor.getString(columnIndexOrThrow9)
                // Number columns are read with getInt to match the toLong values BookInsertAdapter
                // writes; for example a stored 1998 yields the Int 1998.
                val yearPublished = if (cursor.isNull(columnIndexOrThrow10)) null else cursor.getInt(columnIndexOrThrow10)
                val thumbnailLink = if (cursor.isNull(columnIndexOrThrow11)) null else cursor.getString(columnIndexOrThrow11)
                val userRating = if (cursor.isNull(columnIndexOrThrow12)) null else cursor.getInt(columnIndexOrThrow12)
                val pageCount = if (cursor.isNull(columnIndexOrThrow13)) null else cursor.getInt(columnIndexOrThrow13)
                // Arguments follow BookEntity's constructor order; the three flags map any
                // non-zero integer to true, so a stored 1 reads as true and 0 as false.
                arrayList.add(
                    BookEntity(
                        bookId,
                        dateAdded,
                        title,
                        author,
                        description,
                        subject,
                        binding,
                        isbn,
                        publisher,
                        yearPublished,
                        thumbnailLink,
                        userRating,
                        pageCount,
                        cursor.getInt(columnIndexOrThrow14) != 0,
                        cursor.getInt(columnIndexOrThrow15) != 0,
                        cursor.getInt(columnIndexOrThrow16) != 0,
                        if (cursor.isNull(columnIndexOrThrow17)) null else cursor.getString(columnIndexOrThrow17)
                    )
                )
            }
            return arrayList
        } finally {
            // Closing in finally releases the cursor whether the loop finishes or a read throws.
            cursor.close()
        }
    }

    /**
     * Nothing in call passes query to n, because the flow may call again later; the only n call
     * happens here, when the instance is finalized.
     */
    fun finalize() {
        query.n()
    }
}

/*
 * Supplies the SQL and the per-row values for inserting one BookEntity into the books table. c
 * returns an INSERT with seventeen ? placeholders, and e fills positions 1 to 17 from the entity
 * in the same column order, so any change to the column list must be matched in e.
 */
package app.books.dao

import dev.miralia.books.data.model.book.BookEntity
import dev.miralia.books.AppDatabase_Impl

//  Book Entity Insert Queries
class BookInsertAdapter(database: AppDatabase_Impl) : a5.h_2<BookEntity>(database) {
    /**
     * OR ABORT is SQLite's conflict clause: a row that breaks a constraint, such as a repeated id,
     * fails this statement and undoes only this statement's change.
     */
    override fun c() = "INSERT OR ABORT INTO `books` (`id`,`dateAdded`,`title`,`author`,`description`,`subject`,`binding`,`isbn`,`publisher`,`yearPublished`,`thumbnailLink`,`userRating`,`pageCount`,`isInLibrary`,`isPendingSync`,`isDeleted`,`lastModifiedTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun e(statement: e5.f_2, entity: BookEntity) {
        // The id is the only value checked here; a null inside the Id wrapper stops e with an
        // IllegalStateException carrying this message.
        statement.u(1, checkNotNull(entity.id.value) { "Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column." })
        statement.u(2, entity.dateAdded)
        // Every nullable field follows this pattern: null calls u0 with the position alone, and
        // any other value goes through u or O at that same position.
        if (entity.title == null) {
            statement.u0(3)
        } else {
            statement.u(3, entity.title)
        }
        if (entity.author == null) {
            statement.u0(4)
        } else {
            statement.u(4, entity.author)
        }
        if (entity.description == null) {
            statement.u0(5)
        } else {
            statement.u(5, entity.description)
        }
        if (entity.subject == null) {
            statement.u0(6)
        } else {
            statement.u(6, entity.subject)
        }
        if (entity.binding == null) {
            statement.u0(7)
        } else {
            statement.u(7, entity.binding)
        }
        if (entity.isbn == null) {
            statement.u0(8)
        } else {
            statement.u(8, entity.isbn)
        }
        if (entity.publisher == null) {
            statement.u0(9)
        } else {
            statement.u(9, entity.publisher)
        }
        if (entity.yearPublished == null) {
            statement.u0(10)
        } else {
            statement.O(10, entity.yearPublished.toLong())
        }
        if (entity.thumbnailLink == null) {
            statement.u0(11)
        } else {
            statement.u(11, entity.thumbnailLink)
        }
        if (entity.userRating == null) {
            statement.u0(12)
        } else {
            statement.O(12, entity.userRating.toLong())
        }
        if (entity.pageCount == null) {
            statement.u0(13)
        } else {
            statement.O(13, entity.pageCount.toLong())
        }
        // Flags are written as integers, for example isInLibrary true gives 1 and false gives 0,
        // which BookListQuery reads back with a non-zero test.
        statement.O(14, if (entity.isInLibrary) 1 else 0)
        statement.O(15, if (entity.isPendingSync) 1 else 0)
        statement.O(16, if (entity.isDeleted) 1 else 0)
        if (entity.lastModifiedTimestamp == null) {
            statement.u0(17)
        } else {
            statement.u(17, entity.lastModifiedTimestamp)
        }
    }
}

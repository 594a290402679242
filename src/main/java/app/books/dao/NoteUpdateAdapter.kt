/*
 * Binds a NoteEntity into a full-row UPDATE of notes that matches on id and rewrites all nine
 * columns, id included. Positions 1 to 9 are bound exactly as in NoteInsertAdapter2, and position
 * 10 repeats the id for the WHERE clause.
 */
package app.books.dao

import a5.g_2
import dev.miralia.books.data.model.note.NoteEntity
import dev.miralia.books.AppDatabase_Impl
import e5.f_2

/**
 * Keeps no state beyond the database passed to g_2, the same base type that the book and review
 * update adapters use.
 */
class NoteUpdateAdapter(__db: AppDatabase_Impl) : g_2<NoteEntity>(__db) {
   override fun c(): String {
      return "UPDATE `notes` SET `id` = ?,`bookId` = ?,`dateAdded` = ?,`text` = ?,`page` = ?,`type` = ?,`isPendingSync` = ?,`isDeleted` = ?,`lastModifiedTimestamp` = ? WHERE `id` = ?"
   }

   override fun e(statement: f_2, entity: NoteEntity) {
      // id is checked before bookId, so a note with both values null fails on the id check. Either
      // failure throws IllegalStateException from error.
      val id: String? = entity.id.value
      if (id != null) {
         statement.u(1, id)
         val bookId: String? = entity.bookId.value
         if (bookId != null) {
            statement.u(2, bookId)
            statement.u(3, entity.dateAdded)
            statement.u(4, entity.text)
            val page: Int? = entity.page
            if (page == null) {
               statement.u0(5)
            } else {
               statement.O(5, page.toLong())
            }

            val type: String? = entity.type
            if (type == null) {
               statement.u0(6)
            } else {
               statement.u(6, type)
            }

            val falseValue: Long = 0L
            val pendingSync: Boolean = entity.isPendingSync
            // deletedValue starts at 1 and drops to 0 only when isDeleted is false.
            // pendingSyncValue is chosen directly, so isPendingSync true binds 1L at position 7.
            var deletedValue: Long = 1L
            val pendingSyncValue: Long
            if (pendingSync) {
               pendingSyncValue = 1L
            } else {
               pendingSyncValue = 0L
            }

            statement.O(7, pendingSyncValue)
            if (!entity.isDeleted) {
               deletedValue = falseValue
            }

            statement.O(8, deletedValue)
            val lastModifiedTimestamp: String? = entity.lastModifiedTimestamp
            if (lastModifiedTimestamp == null) {
               statement.u0(9)
            } else {
               statement.u(9, lastModifiedTimestamp)
            }

            // The WHERE clause binds the note id again
            val whereId: String? = entity.id.value
            // The WHERE id re-reads entity.id.value, and its null branch throws the same message
            // as the earlier checks.
            if (whereId != null) {
               statement.u(10, whereId)
            } else {
               error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
            }
         } else {
            error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
         }
      } else {
         error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
      }
   }
}

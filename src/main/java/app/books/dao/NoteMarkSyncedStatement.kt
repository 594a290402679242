/*
 * Holds a one-parameter statement that sets isPendingSync to 0 on the single note whose id is
 * bound at placeholder 1.
 */
package app.books.dao

import a5.q_2
import dev.miralia.books.AppDatabase_Impl

class NoteMarkSyncedStatement(__db: AppDatabase_Impl) : q_2(__db) {
   public override fun c(): String {
      return "\n        UPDATE notes \n        SET isPendingSync = 0\n        WHERE id = ?\n        "
   }
}

/*
 * Runs a query and returns the first column of its first row as a String. It returns null when
 * there are no rows or when that cell is SQL NULL, so an empty result gives null.
 */
package app.books.dao

import a5.l_2
import a5.o_2
import android.database.Cursor
import c5.b_2

import java.util.concurrent.Callable

class SingleStringQuery(val shelfDao: ShelfDaoImpl, val statement: o_2) : Callable<String?> {
   public override fun call(): String? {
      val db: l_2 = this.shelfDao.__db
      val query: o_2 = this.statement
      val cursor: Cursor = b_2.b(db, query)

      var result: String?
      try {
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            result = cursor.getString(0)
         } else {
            result = null
         }
      } finally {
         cursor.close()
         // The list queries call n() from finalize, but this one calls n() in finally right after
         // the cursor closes, even when reading throws.
         query.n()
      }

      return result
   }
}

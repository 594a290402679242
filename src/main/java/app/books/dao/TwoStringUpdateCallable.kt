/*
 * Binds bookId at placeholder 1 and shelfId at placeholder 2 of the DAO's shared updateStatement.
 * It executes x() after db.c() and calls db.r() only if x() returns. db.n() runs in a finally, and
 * d() hands the statement back in an outer finally.
 */
package app.books.dao

import a5.l_2
import a5.q_2
import e5.f_2

import java.util.concurrent.Callable

/**
 * If either id is null, error throws IllegalStateException before x() runs, so nothing is
 * executed.
 */
class TwoStringUpdateCallable(val shelfDao: ShelfDaoImpl, val bookId: String?, val shelfId: String?) : Callable<Unit> {
   public override fun call() {
      val updateStatement: q_2 = this.shelfDao.updateStatement
      val statement: f_2 = updateStatement.a()
      if (this.bookId != null) {
         statement.u(1, this.bookId)
         if (this.shelfId != null) {
            statement.u(2, this.shelfId)
            val db: l_2 = this.shelfDao.__db

            try {
               db.c()

               // db.r() is reached only if x() returns, while db.n() in the finally runs after a
               // failure too.
               try {
                  statement.x()
                  db.r()
               } finally {
                  db.n()
               }
            } finally {
               updateStatement.d(statement)
            }
         } else {
            error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
         }
      } else {
         error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
      }
   }
}

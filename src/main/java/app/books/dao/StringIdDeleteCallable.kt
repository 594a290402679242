/*
 * Binds the given id to placeholder 1 of the DAO's shared __deleteReviewsByBookQuery statement. It
 * then executes x() after db.c(), calls db.r() only if x() returns, and runs db.n() in a finally.
 * d() hands the statement back in an outer finally. A null id throws IllegalStateException from
 * error.
 */
package app.books.dao

import a5.l_2
import a5.q_2
import e5.f_2

import java.util.concurrent.Callable

class StringIdDeleteCallable(val reviewDao: ReviewDaoImpl, val id: String?) : Callable<Unit> {
   public override fun call() {
      val deleteStatement: q_2 = this.reviewDao.__deleteReviewsByBookQuery
      val statement: f_2 = deleteStatement.a()
      if (this.id != null) {
         statement.u(1, this.id)
         val db: l_2 = this.reviewDao.__db

         try {
            db.c()

            try {
               statement.x()
               db.r()
            } finally {
               db.n()
            }
         } finally {
            deleteStatement.d(statement)
         }
      } else {
         error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
      }
   }
}

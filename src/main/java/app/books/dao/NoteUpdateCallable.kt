/*
 * Runs the DAO's shared noteUpdateWithLinkToReview statement with bookId, noteId and reviewId at
 * placeholders 1 to 3. Once all three are bound, db.c() is called and x() executes the statement.
 * db.r() runs only if x() returns, db.n() runs in a finally, and d() hands the statement back in
 * an outer finally.
 */
package app.books.dao

import a5.l_2
import a5.q_2
import e5.f_2

import java.util.concurrent.Callable

class NoteUpdateCallable(val noteDao: BookDao, val bookId: String, val noteId: String, val reviewId: String?) : Callable<Unit> {
   public override fun call() {
      val updateStatement: q_2 = this.noteDao.noteUpdateWithLinkToReview
      val statement: f_2 = updateStatement.a()
      statement.u(1, this.bookId)
      statement.u(2, this.noteId)
      if (this.reviewId != null) {
         statement.u(3, this.reviewId)
         val db: l_2 = this.noteDao.__db

         try {
            db.c()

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
         // d is called before error throws, so this path also gives the statement back.
         updateStatement.d(statement)
         error("Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column.")
      }
   }
}

/*
 * Upserts the whole review list in one __insertReview call after db.c(). db.r() is called only if
 * the upsert returns, and db.f() runs in finally either way.
 */
package app.books.dao

import a5.l_2
import dev.miralia.books.data.model.review.ReviewEntity

import java.util.concurrent.Callable

class ReviewListInsertCallable(val reviewDao: ReviewDaoImpl, val reviews: List<ReviewEntity>) : Callable<Unit> {
   public override fun call() {
      val db: l_2 = this.reviewDao.__db
      db.c()

      try {
         this.reviewDao.__insertReview.upsert(this.reviews)
         db.r()
      } finally {
         db.f()
      }
   }
}

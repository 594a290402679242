/*
 * Upserts one ShelfWithBookEntity through the DAO's insertion adapter after db.c(). db.r() runs
 * only if the upsert returns, and db.f() runs in finally either way.
 */
package app.books.dao

import a5.l_2
import dev.miralia.books.data.model.shelf.ShelfWithBookEntity

import java.util.concurrent.Callable

class ShelfWithBookInsertCallable(val shelfDao: ShelfDaoImpl, val entity: ShelfWithBookEntity) : Callable<Unit> {
   public override fun call() {
      val db: l_2 = this.shelfDao.__db
      db.c()

      try {
         this.shelfDao.__insertionAdapterOfShelfWithBookEntity.upsert(this.entity)
         db.r()
      } finally {
         db.f()
      }
   }
}

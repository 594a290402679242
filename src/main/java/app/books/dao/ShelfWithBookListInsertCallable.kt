/*
 * Upserts a whole list of ShelfWithBookEntity in one upsert call between one db.c() and one
 * db.f(), calling db.r() only if the upsert returns without throwing.
 */
package app.books.dao

import a5.l_2
import dev.miralia.books.data.model.shelf.ShelfWithBookEntity

import java.util.concurrent.Callable

class ShelfWithBookListInsertCallable(val shelfDao: ShelfDaoImpl, shelves: ArrayList<ShelfWithBookEntity>) : Callable<Unit> {
   /**
    * The ArrayList argument is stored as a read-only List view of the same object, so later
    * changes the caller makes to that list are seen here.
    */
   val shelves: List<ShelfWithBookEntity> = shelves

   public override fun call() {
      val db: l_2 = this.shelfDao.__db
      db.c()

      try {
         this.shelfDao.__insertionAdapterOfShelfWithBookEntity.upsert(this.shelves)
         db.r()
      } finally {
         db.f()
      }
   }
}

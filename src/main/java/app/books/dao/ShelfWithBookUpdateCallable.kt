/*
 * Runs dao.__updateStatement once, giving bookId, shelfId and id to positions 1 to 3 in that
 * order. It executes x between the database's c and n calls and always passes the statement to d
 * afterwards.
 */
package app.books.dao

import java.util.concurrent.Callable

// Update Queries
class ShelfWithBookUpdateCallable(
    val dao: ShelfWithBookDaoImpl,
    val bookId: String,
    val shelfId: String,
    val id: String
) : Callable<Unit> {
    override fun call() {
        val acquire = dao.__updateStatement.a()
        acquire.u(1, bookId)
        acquire.u(2, shelfId)
        acquire.u(3, checkNotNull(id) { "Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column." })

        try {
            dao.__db.c()
            try {
                acquire.x()
                dao.__db.r()
            } finally {
                dao.__db.n()
            }
        } finally {
            dao.__updateStatement.d(acquire)
        }
    }
}

/*
 * Takes a statement from dao.__preparedStmtOfDeleteByBookId, gives it id at position 1, runs x
 * between the database's c and n calls, and always passes it back to d, including when x or r
 * throws.
 */
package app.books.dao

import java.util.concurrent.Callable

// RatingDao
class DeleteByIdCallable(
    val dao: RatingDao_Impl,
    val id: String
) : Callable<Unit> {
    override fun call() {
        val acquire = dao.__preparedStmtOfDeleteByBookId.a()
        acquire.u(1, checkNotNull(id) { "Cannot bind NULLABLE value 'value' of inline class 'Id' to a NOT NULL column." })
        try {
            dao.__db.c()
            try {
                acquire.x()
                dao.__db.r()
            } finally {
                dao.__db.n()
            }
        } finally {
            dao.__preparedStmtOfDeleteByBookId.d(acquire)
        }
    }
}

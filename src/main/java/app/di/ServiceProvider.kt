/*
 * Builds a BookCacheRepository from BookDao2, ShelfDao and NoteDao resolved from the scope; it
 * takes ShelfDao, not the ShelfDao2 that ControllerProvider passes in third position.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val bookDao = `$this$single`.get<app.books.dao.BookDao2>()
        val shelfDao = `$this$single`.get<app.books.dao.ShelfDao>()
        val noteDao = `$this$single`.get<app.books.dao.NoteDao>()
        return app.repository.BookCacheRepository(bookDao, shelfDao, noteDao)
    }
}

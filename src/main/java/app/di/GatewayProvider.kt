/*
 * Creates a BookSuggestionRepository from BookDao2, BookSuggestionDao and OpenLibraryService,
 * passed in that order, all resolved from the Koin scope; a missing definition for any one of them
 * makes the lookup fail.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GatewayProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val bookDao = `$this$single`.get<app.books.dao.BookDao2>()
        val bookSuggestionDao = `$this$single`.get<app.books.dao.BookSuggestionDao>()
        return app.repository.BookSuggestionRepository(bookDao, bookSuggestionDao,
            `$this$single`.get<app.network.OpenLibraryService>())
    }
}

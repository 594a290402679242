/*
 * Wraps the BookLibraryRepository resolved from the Koin scope in a ShelfRepositoryHolder; every
 * invocation creates a new holder around whatever instance the scope returns.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WrapperRepositoryProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val repository = `$this$single`.get<app.repository.BookLibraryRepository>()
        return app.domain.ShelfRepositoryHolder(repository)
    }
}

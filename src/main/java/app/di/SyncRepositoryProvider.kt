/*
 * Wraps the BookLibraryRepository resolved from the Koin scope in a SyncRepository; how long that
 * repository lives depends on how its own definition is registered.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncRepositoryProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val repository = `$this$single`.get<app.repository.BookLibraryRepository>()
        return app.domain.SyncRepository(repository)
    }
}

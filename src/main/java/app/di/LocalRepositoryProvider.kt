/*
 * Wraps the BookLibraryRepository resolved from the scope in a LocalBookRepository;
 * SyncRepositoryProvider and WrapperRepositoryProvider wrap the same repository type in other
 * classes.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalRepositoryProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val repository = `$this$single`.get<app.repository.BookLibraryRepository>()
        return app.domain.LocalBookRepository(repository)
    }
}

/*
 * Wraps the ShelvesRepository resolved from the Koin scope in a new LoadShelvesUseCase, which is
 * the same type that DetailViewModelProvider asks the scope for.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesRepositoryProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val repository = `$this$single`.get<app.repository.ShelvesRepository>()
        return app.domain.LoadShelvesUseCase(repository)
    }
}

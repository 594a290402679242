/*
 * Builds a BookSearchUseCase over the BookSearchRepository resolved from the Koin scope; the
 * lookup fails if that repository has no definition.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapperProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        return app.domain.BookSearchUseCase(`$this$single`.get<app.repository.BookSearchRepository>())
    }
}

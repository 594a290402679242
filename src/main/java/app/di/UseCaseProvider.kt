/*
 * Wraps the NoteRepository resolved from the Koin scope in a NoteRepositoryHolder, which is the
 * dependency MainViewModelProvider asks for when it builds MainViewModel.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val repository = `$this$single`.get<app.repository.NoteRepository>()
        return app.domain.NoteRepositoryHolder(repository)
    }
}

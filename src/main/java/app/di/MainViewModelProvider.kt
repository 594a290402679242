/*
 * Builds the MainViewModel from a NoteRepositoryHolder resolved from the Koin scope, which is the
 * type UseCaseProvider creates around a NoteRepository.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$viewModel`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val repositoryHolder = `$this$viewModel`.get<app.domain.NoteRepositoryHolder>()
        return app.ui.main.MainViewModel(repositoryHolder)
    }
}

/*
 * Builds a DetailViewModel from four domain use cases and a SavedStateHandle, all resolved from
 * the Koin scope inside a viewModel definition.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailViewModelProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$viewModel`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val findBookForIsbnOnlineUseCase = `$this$viewModel`.get<app.domain.FindBookForIsbnOnlineUseCase>()
        val toggleBookInShelfUseCase = `$this$viewModel`.get<app.domain.ToggleBookInShelfUseCase>()
        val getBookUseCase = `$this$viewModel`.get<app.domain.GetBookUseCase>()
        // The arguments go in a fixed order: online ISBN lookup, shelf toggle, book lookup, shelf
        // loading, and finally the SavedStateHandle.
        return app.ui.detail.DetailViewModel(findBookForIsbnOnlineUseCase, toggleBookInShelfUseCase, getBookUseCase,
            `$this$viewModel`.get<app.domain.LoadShelvesUseCase>(),
            `$this$viewModel`.get<androidx.lifecycle.SavedStateHandle>())
    }
}

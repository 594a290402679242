/*
 * Combines three online services resolved from the Koin scope into one OnlineBookSource, passed as
 * Goodreads, then OpenLibrary, then Google; GatewayProvider also requests OpenLibraryService.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val goodreadsService = `$this$single`.get<app.network.GoodreadsService>()
        val openLibraryService = `$this$single`.get<app.network.OpenLibraryService>()
        return app.network.OnlineBookSource(goodreadsService, openLibraryService,
            `$this$single`.get<app.network.GoogleService>())
    }
}

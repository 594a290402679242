/*
 * Returns a new AppSettings built with no arguments and no lookups in the Koin scope, typed as
 * Any.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        return app.network.AppSettings()
    }
}

/*
 * Resolves the Android Context from the Koin scope and wraps it in a new FileStorage on each
 * invocation; the lookup fails if no Context is registered.
 */
package app.di

import android.content.Context
import export.FileStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextBoundProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$factory`: Scope,
        `it`: ParametersHolder,
    ): Any {
        return FileStorage(`$this$factory`.get<Context>())
    }
}

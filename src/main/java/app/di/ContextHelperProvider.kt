/*
 * Creates a new ExportReader per invocation over the FileStorage that the Koin scope resolves; the
 * lookup fails if FileStorage has no definition.
 */
package app.di

import export.ExportReader
import export.FileStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextHelperProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$factory`: Scope,
        `it`: ParametersHolder,
    ): Any {
        return ExportReader(`$this$factory`.get<FileStorage>())
    }
}

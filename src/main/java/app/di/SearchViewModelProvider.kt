/*
 * Creates the AppInfoViewModel from an exporter, a reader and storage out of the Koin scope; the
 * constructor takes them as exporter, ExportReader, then FileStorage, which differs from the order
 * in which they are resolved.
 */
package app.di

import export.ExportReader
import export.FileStorage
import export.LibraryExporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchViewModelProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$viewModel`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val exporter = `$this$viewModel`.get<LibraryExporter>()
        val storage = `$this$viewModel`.get<FileStorage>()
        return app.appinfo.AppInfoViewModel(exporter, `$this$viewModel`.get<ExportReader>(), storage)
    }
}

/*
 * Assembles a LibraryExporter from the book, note and shelves repositories plus a FileStorage, all
 * resolved from the Koin scope.
 */
package app.di

import app.repository.BookLibraryRepository
import app.repository.NoteRepository
import export.FileStorage
import export.LibraryExporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InteractorFactoryProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$factory`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val bookRepository = `$this$factory`.get<BookLibraryRepository>()
        val noteRepository = `$this$factory`.get<NoteRepository>()
        val shelvesRepository = `$this$factory`.get<app.repository.ShelvesRepository>()
        // FileStorage is resolved here and again by SearchViewModelProvider; if its definition
        // creates a new instance per lookup, the exporter and the view model each hold a separate
        // copy.
        return LibraryExporter(bookRepository, noteRepository, shelvesRepository, `$this$factory`.get<FileStorage>())
    }
}

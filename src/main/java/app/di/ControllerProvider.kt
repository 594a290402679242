/*
 * Assembles a SyncUseCase from six dependencies resolved from the Koin scope: four DAOs, the
 * network data source and the auth session.
 */
package app.di

import app.sync.SyncUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ControllerProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val bookDao = `$this$single`.get<app.books.dao.BookDao2>()
        val noteDao = `$this$single`.get<app.books.dao.NoteDao>()
        val shelfDao = `$this$single`.get<app.books.dao.ShelfDao2>()
        // Both shelf DAO types are requested: ShelfDao2 goes in third position and ShelfDao
        // fourth, followed by the data source and then the AuthSession.
        val shelfDao2 = `$this$single`.get<app.books.dao.ShelfDao>()
        val dataSource = `$this$single`.get<app.network.NetworkDataSource>()
        return SyncUseCase(bookDao, noteDao, shelfDao, shelfDao2, dataSource,
            `$this$single`.get<app.network.AuthSession>())
    }
}

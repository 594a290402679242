/*
 * Resolves the AppDatabase from the Koin scope and returns whatever its noteDao() method gives
 * back, typed as Any.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatabaseDaoProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        return `$this$single`.get<dev.miralia.books.AppDatabase>().noteDao()
    }
}

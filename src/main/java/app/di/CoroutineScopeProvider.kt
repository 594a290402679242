/*
 * Each invocation creates a coroutine scope on the IO dispatcher with a SupervisorJob, so a
 * failing child coroutine does not cancel its siblings or the scope itself.
 */
package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoroutineScopeProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$factory`: Scope,
        `it`: ParametersHolder,
    ): Any {
        return CoroutineScope(Dispatchers.IO + SupervisorJob())
    }
}

package app.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoroutineScopeProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$factory`: Scope,
        `it`: ParametersHolder,
    ): Any {
        // A factory, so every resolution gets a fresh CoroutineScope built from two combined
        // context elements.
        return CoroutineScope(rd.p0_2.b + b1.x2_2.c())
    }
}

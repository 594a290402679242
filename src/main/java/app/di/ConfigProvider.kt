package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$factory`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val config = pe.b_2(0)
        // Built with 0, then c is set to 2; a fresh instance per resolution.
        config.c = 2
        return config
    }
}

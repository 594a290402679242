package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.logging.HttpLoggingInterceptor

internal object ConfigProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$factory`: Scope,
        `it`: ParametersHolder,
    ): Any {
        val config = HttpLoggingInterceptor()
        // Logs each request and response line (BASIC); a fresh instance per resolution.
        config.level = HttpLoggingInterceptor.Level.BASIC
        return config
    }
}

package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal object HttpClientProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$factory`: Scope,
        `it`: ParametersHolder,
    ): Any {
        // Durations given in seconds are converted by the library helper before being stored on the builder
        val builder = OkHttpClient.Builder().apply {
            readTimeout(120L, TimeUnit.SECONDS)
            connectTimeout(15L, TimeUnit.SECONDS)
        }
        // Two durations, 120 s and 15 s, go to separate builder fields; a new client is built per
        // resolution.
        return builder.build()
    }
}

package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

internal object HttpClientProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$factory`: Scope,
        `it`: ParametersHolder,
    ): Any {
        // Durations given in seconds are converted by the library helper before being stored on the builder
        val builder = de.v_2.a_2().apply {
            s = ee.b_2.b(120L, TimeUnit.SECONDS)
            r = ee.b_2.b(15L, TimeUnit.SECONDS)
        }
        // Two durations, 120 s and 15 s, go to separate builder fields; a new client is built per
        // resolution.
        return de.v_2(builder)
    }
}

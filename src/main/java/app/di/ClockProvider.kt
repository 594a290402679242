/*
 * Builds a NetworkClock around the value of clockSource() without looking anything up in the
 * scope, so each invocation constructs a separate clock.
 */
package app.di

import app.core.clockSource
import app.network.NetworkClock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClockProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        `$this$single`: Scope,
        `it`: ParametersHolder,
    ): Any {
        return NetworkClock(clockSource())
    }
}

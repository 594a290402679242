/*
 * Boolean supplier that returns false on every call and keeps no state.
 */
package app.route

internal object AlwaysFalseFunction : () -> Boolean {

    override fun invoke() = false
}

/*
 * Boolean supplier that returns false on every call and keeps no state.
 */
package app.route

internal object AlwaysFalseSupplier : () -> Boolean {

    override fun invoke() = false
}

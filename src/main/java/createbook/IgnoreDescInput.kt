/*
 * Callback object that accepts a description value and does nothing with it.
 */
package createbook

object IgnoreDescInput : (String) -> Unit {
    override fun invoke(value: String) {
    }
}

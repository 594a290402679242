/*
 * Callback object that accepts a pages value and does nothing with it.
 */
package createbook

object IgnorePagesInput : (String) -> Unit {
    override fun invoke(value: String) {
    }
}

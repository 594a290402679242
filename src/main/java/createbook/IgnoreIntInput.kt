/*
 * Callback object that accepts an Int value and does nothing with it.
 */
package createbook

object IgnoreIntInput : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}

/*
 * Callback object that accepts an ISBN value and does nothing with it.
 */
package createbook

object IgnoreIsbnInput : (String) -> Unit {
    override fun invoke(value: String) {
    }
}

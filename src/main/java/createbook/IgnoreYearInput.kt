/*
 * Callback object that accepts a year value and does nothing with it.
 */
package createbook

object IgnoreYearInput : (String) -> Unit {
    override fun invoke(value: String) {
    }
}

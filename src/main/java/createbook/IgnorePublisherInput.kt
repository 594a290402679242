/*
 * Callback object that accepts a publisher value and does nothing with it.
 */
package createbook

object IgnorePublisherInput : (String) -> Unit {
    override fun invoke(value: String) {
    }
}

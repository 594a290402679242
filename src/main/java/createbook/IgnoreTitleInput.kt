/*
 * Callback object that accepts a title value and does nothing with it.
 */
package createbook

object IgnoreTitleInput : (String) -> Unit {
    override fun invoke(value: String) {
    }
}

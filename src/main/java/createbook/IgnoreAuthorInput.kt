/*
 * Callback object that accepts an author value and does nothing with it.
 */
package createbook

object IgnoreAuthorInput : (String) -> Unit {
    override fun invoke(value: String) {
    }
}

/*
 * Forwards each new string unchanged to the wrapped callback, and is visible across the module.
 */
package app.signin

internal class StringValueChangeHandlerB(
    private val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        onValueChange(newValue)
    }
}

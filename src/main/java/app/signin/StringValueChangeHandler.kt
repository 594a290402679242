/*
 * Private function object that forwards each new string to the wrapped callback.
 */
package app.signin

private class StringValueChangeHandler(
    private val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        onValueChange(newValue)
    }
}

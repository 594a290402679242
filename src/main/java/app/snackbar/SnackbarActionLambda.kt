package app.snackbar

import androidx.compose.foundation.text.KeyboardActionScope

// Lambda that passes the stored action label to the callback
class SnackbarActionLambda(
    val actionLabel: String,
    val onAction: (String) -> Unit
) : Function1<KeyboardActionScope, Unit> {
    /**
     * The argument is ignored; the callback always gets the label fixed at construction.
     */
    override operator fun invoke(it: KeyboardActionScope) {
        onAction(actionLabel)
    }
}

package app.snackbar

import b1.a1_2

// Lambda that passes the stored action label to the callback
class SnackbarActionLambda(
    val actionLabel: String,
    val onAction: (String) -> Unit
) : Function1<a1_2, Unit> {
    /**
     * The argument is ignored; the callback always gets the label fixed at construction.
     */
    override operator fun invoke(it: a1_2) {
        onAction(actionLabel)
    }
}

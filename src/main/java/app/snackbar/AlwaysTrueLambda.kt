package app.snackbar

import app.snackbar.e7_2

// Lambda that ignores its argument and always returns true
object AlwaysTrueLambda : Function1<e7_2, Boolean> {
    /**
     * The argument is never read, so every input yields true.
     */
    override operator fun invoke(snackbarVisuals: e7_2): Boolean {
        return true
    }
}

package app.snackbar

object SnackbarDimens {
    /**
     * A compile-time constant.
     */
    const val Lines = 2

}

package app.snackbar

object SnackbarDimens {
    val Spacing: Float = j1.c_2.a
    /**
     * A compile-time constant, unlike Spacing, which is read when the object initializes.
     */
    const val Lines = 2

}

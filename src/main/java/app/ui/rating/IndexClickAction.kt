/*
 * Binds an index to an optional callback; a null callback does nothing.
 */
package app.ui.rating

internal fun IndexClickAction(
    onIndexClick: ((Int) -> Unit)?,
    index: Int,
): () -> Unit = { onIndexClick?.invoke(index) }

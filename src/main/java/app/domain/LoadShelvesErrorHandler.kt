/*
 * Stateless failure callback that debug-logs the throwable for shelf loading.
 */
package app.domain

import timber.log.Timber

object LoadShelvesErrorHandler : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    Timber.d(error, "Failed to load shelves")
  }
}

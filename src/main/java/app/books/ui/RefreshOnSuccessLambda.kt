/*
 * Success branch of the refresh result fold; logs a debug message.
 */
package app.books.ui

import timber.log.Timber

object RefreshOnSuccessLambda : Function1<Unit, Unit> {
    override operator fun invoke(p1: Unit) {
        Timber.d("refresh() - successful")
    }
}

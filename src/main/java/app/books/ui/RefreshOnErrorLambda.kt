package app.books.ui

import timber.log.Timber

/**
 * Failure branch of the refresh result fold; logs the error.
 */
object RefreshOnErrorLambda : Function1<Throwable, Unit> {
    override operator fun invoke(p1: Throwable) {
        Timber.e(p1, "refresh() - failed")
    }
}

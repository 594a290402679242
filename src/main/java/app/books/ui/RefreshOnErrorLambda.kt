package app.books.ui

/**
 * Failure branch of the refresh result fold; the throwable is discarded unlogged.
 */
object RefreshOnErrorLambda : Function1<Throwable, Unit> {
    override operator fun invoke(p1: Throwable) {
    }
}

package app.books.dao

public class DeleteAllSearchResultsContinuation(
  private val dao: SearchBookResultDao_Impl,
) {
  /**
   * Suspends until the interface's default body completes; nothing is returned.
   */
  public suspend operator fun invoke() {
    // Runs the interface's own body so the transactional override is not entered again.
    dao.clearBooks()
    dao.deleteAll()
  }
}

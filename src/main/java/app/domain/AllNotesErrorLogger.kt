package app.domain

object AllNotesErrorLogger : (Throwable) -> Unit {
    /**
     * Passes the error with a fixed all-notes message to nf.a_2.a.d.
     */
    override fun invoke(error: Throwable) {
        nf.a_2.a.d(error, "Failed to load all notes")
    }
}

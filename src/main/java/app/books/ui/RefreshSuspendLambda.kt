/*
 * Runs the migration check, resets refreshState afterwards, then syncs and passes the result to
 * the two logging lambdas.
 */
package app.books.ui

import timber.log.Timber

internal suspend fun BookListViewModel.refresh() {
    try {
        try {
            // A thrown Exception is only logged, so the sync below still runs.
            migrationChecker.checkMigration(refreshState)
        } catch (e: Exception) {
            Timber.e(e, "Failed to check migration")
        }
    } finally {
        // Cleared whether or not the migration check succeeded
        refreshState.value = null
    }
    this.refreshUseCase.sync().fold(RefreshOnErrorLambda, RefreshOnSuccessLambda)
}

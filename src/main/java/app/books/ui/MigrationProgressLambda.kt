/*
 * Captures a MigrationProgress value and renders it through MigrationProgressContent each time it
 * is invoked as a composable lambda.
 */
package app.books.ui

import androidx.compose.runtime.Composable
import dev.miralia.books.data.model.MigrationProgress

private class MigrationProgressLambda(
    private val progress: MigrationProgress,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MigrationProgressContent(progress = progress)
    }
}

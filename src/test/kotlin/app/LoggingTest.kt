/*
 * Logs a debug message and an error through Timber, then checks what the crash reporter has
 * recorded since. Only the error should appear, first as its message and then as its exception.
 */
package app

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
/** The tree that the application plants reports errors to crash reporting. */
class LoggingTest {
    @Test
    fun errorsReachCrashReportingAndDebugMessagesDont() {
        val before = FirebaseCrashlytics.getInstance().reports.size
        Timber.d("Opened the book list")
        Timber.e(IllegalStateException("disk full"), "Failed to export")
        // Only the first line of each report is compared, so stack traces do not affect the check.
        assertEquals(
            listOf("log: Failed to export", "exception: java.lang.IllegalStateException: disk full"),
            FirebaseCrashlytics.getInstance().reports.drop(before).map { it.lines().first() },
        )
    }
}

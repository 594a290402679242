package app

import app.util.ReportingTree
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class LoggingTest {
    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun errorsReachCrashReportingAndDebugMessagesDont() {
        Timber.plant(ReportingTree())
        val before = FirebaseCrashlytics.getInstance().reports.size
        Timber.d("Opened the book list")
        Timber.e(IllegalStateException("disk full"), "Failed to export")
        assertEquals(
            listOf("log: Failed to export", "exception: java.lang.IllegalStateException: disk full"),
            FirebaseCrashlytics.getInstance().reports.drop(before).map { it.lines().first() },
        )
    }
}

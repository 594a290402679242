package app.util

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

class ReportingTree : nf.a_2.b_2() {
  override fun f(
    priority: Int
  ): Boolean {
    // Only ERROR and ASSERT priorities pass.
    return priority >= Log.ERROR
  }

  // Queues the message on the reporter's worker and, if given, the throwable too.
  override fun g(message: String, e: Throwable?) {
    val core = FirebaseCrashlytics.getInstance()
    core.log(message)
    if (e != null) {
      core.recordException(e)
    }
  }
}

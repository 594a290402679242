/*
 * Starts a new session when the app returns to the foreground after being away longer than a
 * restart timeout. A pause stores the clock's reading in the initiator's shared lastTimestampMs.
 * The next resume subtracts that value from a fresh reading, so pause and resume must alternate.
 * The other lifecycle callbacks do nothing.
 */
package app.session

import android.app.Activity
import android.app.Application
import android.os.Bundle

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ActivityLifecycleObserver(
  val sessionInitiator: SessionInitiator
) : Application.ActivityLifecycleCallbacks {

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityResumed(activity: Activity) {
    val backgroundedForUs =
      sessionInitiator.clock.timestampUs() - sessionInitiator.lastTimestampMs

    // The first positive, finite restart timeout wins; otherwise 30 minutes.
    val timeout = run {
      val primaryTimeout = sessionInitiator.settings.primarySettings.restartTimeout
      if (primaryTimeout != null && primaryTimeout.isPositive() && !primaryTimeout.isInfinite()) {
        primaryTimeout
      } else {
        val fallbackTimeout = sessionInitiator.settings.fallbackSettings.restartTimeout
        if (fallbackTimeout == null) {
          30.toDuration(DurationUnit.MINUTES)
        } else if (fallbackTimeout.isPositive() && !fallbackTimeout.isInfinite()) {
          fallbackTimeout
        } else {
          30.toDuration(DurationUnit.MINUTES)
        }
      }
    }

    // The comparison is strictly greater, so a gap exactly equal to the timeout keeps the current
    // session.
    if (backgroundedForUs > timeout) {
      sessionInitiator.initiateSession()
    }
  }

  override fun onActivityPaused(activity: Activity) {
    sessionInitiator.lastTimestampMs = sessionInitiator.clock.timestampUs()
  }

  override fun onActivityStopped(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  override fun onActivityDestroyed(activity: Activity) {}
}

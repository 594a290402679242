/*
 * Creates sessions. Each call bumps the tracker's index, picks an id, stores the details as the
 * tracker's current session and hands them to the processor on a coroutine. Construction records
 * the clock reading and starts the first session. The lifecycle observer then restarts sessions
 * after long background gaps.
 */
package app.session

import app.settings.SessionSettings

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionInitiator(
  val clock: SessionClock,
  val scope: CoroutineContext,
  val sessionProcessor: SessionProcessor,
  val settings: SessionSettings,
  val sessionState: SessionTracker
) {
  /**
   * Declared before init, so it is set before the first session starts.
   */
  var lastTimestampMs = clock.timestampUs()

  init {
    initiateSession()
  }

  fun initiateSession() {
    val tracker = sessionState
    // The very first session reuses the first session id.
    val sessionId = if (++tracker.sessionIndex == 0) tracker.firstSessionId else tracker.newSessionId()
    val details =
      SessionDetails(sessionId, tracker.firstSessionId, tracker.sessionIndex, tracker.clock.currentTimeUs())
    tracker.currentSession = details
    // Processing is launched, not awaited, so this method returns first, and processing from
    // successive calls may overlap.
    CoroutineScope(scope).launch {
      sessionProcessor.processSession(details)
    }
  }

  val lifecycleObserver = ActivityLifecycleObserver(this)
}

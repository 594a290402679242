/*
 * Holds session state: a dash-free UUID fixed as the first session id at construction, a mutable
 * index, and the current session.
 */
package app.session

import java.util.UUID

/**
 * The app's session ids and its current session. SessionInitiator counts sessions up from
 * sessionIndex -1 and stamps each with clock.
 */
class SessionTracker(val clock: SessionClock) {
  val firstSessionId = newSessionId()
  var sessionIndex = -1
  var currentSession: SessionDetails? = null

  fun newSessionId() = UUID.randomUUID().toString().replace("-", "")
}

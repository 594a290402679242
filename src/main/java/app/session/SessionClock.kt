/*
 * Time source that gives a Duration reading for measuring gaps and a Long current time.
 */
package app.session

import kotlin.time.Duration

interface SessionClock {
  fun timestampUs(): Duration
  fun currentTimeUs(): Long
}

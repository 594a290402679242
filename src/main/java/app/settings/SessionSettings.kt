/*
 * Pairs two restart-timeout sources, each of which exposes a nullable Duration through the nested
 * Source interface.
 */
package app.settings

import kotlin.time.Duration

/**
 * Where the session restart timeout comes from: primarySettings first, then fallbackSettings. A
 * source without a timeout gives null.
 */
class SessionSettings(val primarySettings: Source, val fallbackSettings: Source) {
  interface Source {
    val restartTimeout: Duration?
  }
}

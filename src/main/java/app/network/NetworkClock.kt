/*
 * Formats the injected clock's current instant as UTC text with millisecond precision, so a fixed
 * clock gives a fixed stamp in tests.
 */
package app.network

import java.time.Clock
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Time stamps for what the user adds or changes (dateAdded, lastModifiedTimestamp). They are UTC
 * and of one length, so that comparing them as text, as the sync does, orders them in time.
 */
class NetworkClock(private val clock: Clock) {
    fun now(): String = FORMAT.format(clock.instant())

    private companion object {
        // The zone is needed because an Instant has no calendar fields to format without one.
        val FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    }
}

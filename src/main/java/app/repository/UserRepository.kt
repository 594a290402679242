/*
 * Stores the clock's current time under "lastSignedInDate" in shared preferences; apply() writes
 * it to disk asynchronously.
 */
package app.repository

import android.content.SharedPreferences
import app.network.NetworkClock

/**
 * What the app keeps about the signed-in user on this device.
 */
class UserRepository(
    private val preferences: SharedPreferences,
    private val clock: NetworkClock,
) {
    suspend fun updateLastSignedInDate() {
        preferences.edit().putString("lastSignedInDate", clock.now()).apply()
    }
}

// Stand-in for Firebase Crashlytics (crash reporting), a service that can't be had here. What the
// app reports is kept in memory for the run and written to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private val kept = mutableListOf<String>()

    /**
     * The reports so far, oldest first.
     */
    val reports: List<String>
        get() = synchronized(kept) { kept.toList() }

    fun log(message: String) = keep("log: $message")

    /**
     * Only the throwable's toString is kept, without its stack trace, which the real Crashlytics
     * records.
     */
    fun recordException(throwable: Throwable) = keep("exception: $throwable")

    private fun keep(report: String) {
        synchronized(kept) { kept += report }
        Log.i("Crashlytics", report)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

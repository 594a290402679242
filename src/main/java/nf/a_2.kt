/*
 * Exposes Timber behind short names. The tree subclass sends Timber's isLoggable and log calls to
 * two abstract hooks: one sees only the priority, the other only the message and throwable.
 */
package nf

import timber.log.Timber

/**
 * Timber under its minified name: a_2.a is Timber.Forest (a logs a debug message, c and d log a
 * throwable as an error and as a debug message), a_2.b_2 is Timber.Tree (f is isLoggable by
 * priority, g is log).
 */
class a_2 {
    abstract class b_2 : Timber.Tree() {
        abstract fun f(priority: Int): Boolean

        abstract fun g(message: String, e: Throwable?)

        override fun isLoggable(tag: String?, priority: Int) = f(priority)

        /**
         * The tag and priority are dropped here, so g cannot tell log levels apart.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = g(message, t)
    }

    companion object a {
        fun a(message: String) = Timber.d(message)

        fun c(t: Throwable) = Timber.e(t)

        fun d(t: Throwable, message: String) = Timber.d(t, message)
    }
}

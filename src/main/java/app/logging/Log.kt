/*
 * Both names stand for Timber, so Log.d and Logger.d make the same call.
 */
package app.logging

/**
 * The app logs through Timber; these are the names that some files give it.
 */
typealias Log = timber.log.Timber

typealias Logger = timber.log.Timber

package app.util

/**
 * The app logs through Timber; this is the name that the reviews repository gives it.
 */
typealias Logger = timber.log.Timber

package network

/**
 * The signed-in session under the name that the sync imports.
 */
typealias Session = app.network.AuthSession

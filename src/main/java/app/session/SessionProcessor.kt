/*
 * Receives each new session's details, called on a coroutine launched for that session.
 */
package app.session

interface SessionProcessor {
  suspend fun processSession(sessionDetails: SessionDetails)
}

package app.session

/**
 * One started session: its id, the first session's id, its index and its start time in microseconds.
 */
class SessionDetails(val sessionId: String, val firstSessionId: String, val sessionIndex: Int, val startUs: Long)

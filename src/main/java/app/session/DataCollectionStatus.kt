package app.session

/**
 * Whether a session's data may be collected. SessionInfo only carries it.
 */
class DataCollectionStatus

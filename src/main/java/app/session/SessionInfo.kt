/*
 * Holds one session's ids, index, timestamp and collection status, plus a mutable installation id
 * that is set after construction. Equality, hashing and the text form all include the installation
 * id, so changing it changes what the object equals and what its hash is.
 */
package app.session

class SessionInfo (
  val sessionId: String,
  val firstSessionId: String,
  val sessionIndex: Int,
  val eventTimestampUs: Long,
  val dataCollectionStatus: DataCollectionStatus
) {
  var firebaseInstallationId = ""

  override fun equals(other: Any?): Boolean {
    if (this === other)
      return true
    if (other !is SessionInfo)
      return false
    val info = other
    if (sessionId != info.sessionId)
      return false
    if (firstSessionId != info.firstSessionId)
      return false
    if (sessionIndex != info.sessionIndex)
      return false
    if (eventTimestampUs != info.eventTimestampUs)
      return false
    if (dataCollectionStatus != info.dataCollectionStatus)
      return false
    if (firebaseInstallationId != info.firebaseInstallationId)
      return false
    return true
  }

  /**
   * Standard 31-multiplier chain over the fields in declaration order. The Long timestamp is
   * folded to an Int by xoring its high and low 32 bits, so 1L shl 32 folds to 1.
   */
  override fun hashCode(): Int {
    val i1 = sessionId.hashCode() * 31
    val i2 = ((firstSessionId.hashCode() + i1) * 31 + sessionIndex) * 31
    val d = eventTimestampUs
    val i3 = (dataCollectionStatus.hashCode() + (i2 + (d xor (d ushr 32)).toInt()) * 31) * 31
    return firebaseInstallationId.hashCode() + i3
  }

  override fun toString(): String {
    return StringBuilder("SessionInfo(sessionId=").append(sessionId).append(", firstSessionId=").append(firstSessionId).append(", sessionIndex=").append(sessionIndex).append(", eventTimestampUs=").append(eventTimestampUs).append(", dataCollectionStatus=").append(dataCollectionStatus).append(", firebaseInstallationId=").append(firebaseInstallationId).append(')').toString()
  }
}

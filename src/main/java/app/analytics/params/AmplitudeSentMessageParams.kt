package app.analytics.params

/**
 * Product section and message type default to classroom values; attachment count is passed
 * explicitly.
 */
data class AmplitudeSentMessageParams(
    val roomId: String,
    val threadId: String,
    val productSection: String = "classrooms",
    val messageType: String = "MESSAGE_TYPE_DEFAULT",
    val participants: String,
    val totalAttachments: Int,
    val buildingId: String,
) {
    /** A message sent to a thread of the room [roomId], with [participants] and its attachments counted. */
    constructor(roomId: String, threadId: String, participants: String, totalAttachments: Int, buildingId: String) :
        this(roomId, threadId, "classrooms", "MESSAGE_TYPE_DEFAULT", participants, totalAttachments, buildingId)
}

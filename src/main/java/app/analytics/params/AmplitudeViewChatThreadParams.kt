/*
 * Amplitude event parameters recorded when a chat thread is viewed, with participant and
 * attachment counts and whether the content was translated.
 */
package app.analytics.params

/**
 * roomType defaults to classrooms, the same value the secondary constructor passes in.
 */
data class AmplitudeViewChatThreadParams(
    val roomId: String,
    val threadId: String,
    val roomType: String = "classrooms",
    val totalParticipants: Int,
    val contentTranslated: Boolean,
    val totalAttachments: Int,
    val buildingId: String,
) {
    /** A thread of the room [roomId] opened. */
    constructor(roomId: String, threadId: String, totalParticipants: Int, contentTranslated: Boolean, totalAttachments: Int, buildingId: String) :
        this(roomId, threadId, "classrooms", totalParticipants, contentTranslated, totalAttachments, buildingId)
}

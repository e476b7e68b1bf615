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
)

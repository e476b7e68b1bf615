package app.analytics.params

/**
 * Product section defaults to "Rooms"; message type has no default and must be given.
 */
data class DataDogSentMessageParams(
    val classId: String,
    val threadId: String,
    val productSection: String = "Rooms",
    val messageType: String,
)

package app.analytics.params

/**
 * Product section defaults to "Rooms"; message type has no default and must be given.
 */
data class DataDogSentMessageParams(
    val classId: String,
    val threadId: String,
    val productSection: String = "Rooms",
    val messageType: String,
) {
    /** A message of the class [classId] sent to the thread [threadId]. */
    constructor(classId: String, threadId: String, messageType: String) : this(classId, threadId, "Rooms", messageType)
}

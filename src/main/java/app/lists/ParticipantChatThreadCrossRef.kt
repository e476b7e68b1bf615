package app.lists

/** Links a thread to one of its members (`ParticipantChatThreadCrossRef` table). */
data class ParticipantChatThreadCrossRef(
    val chatThreadId: String,
    val userId: String
)

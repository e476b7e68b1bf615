package app.chat.model

/** The participants of the chat threads, as one flat list: teachers, students, then guardians. */
data class MessagesResponse(
    val participants: List<ChatParticipantData>,
)

package participants

/** The diff callback's name for a chat thread's member. */
typealias ChatParticipantData = app.chat.model.ChatParticipantData

package app.chat.model

/** A thread as the thread list shows it. */
data class Chat(
    val id: String = "",
    val schoolId: String = "",
    val termId: String = "",
    val classId: String = "",
    val threadName: String = "",
    val attachmentCount: String = "",
    val subject: String = "",
    val activeUsers: List<ChatParticipantData> = emptyList(),
    val lastModified: String = "",
    val isActive: Boolean = false,
    val unreadMessagesCount: Int = 0,
    val participantCount: Int = 0,
    val flaggedMessagesCount: Int = 0,
    val isFlaggedMessage: Boolean = false,
    val wards: List<String> = emptyList(),
    val creator: String = "",
    val threadType: String = "",
    val currentUserLastReadAt: Long = 0L,
    val isTranslated: Boolean = false,
    val showTranslateBanner: Boolean = false,
    val resolutionType: String = "",
    val flagStatus: String = "",
    val visibility: String = ""
)

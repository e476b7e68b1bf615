package app.chat.model

import com.branelor.chat.provider.domain.models.Message

/** One chat thread with its last message and members. */
data class ChatThread(
    val id: String = "",
    val termId: String = "",
    val classId: String = "",
    val channel: String = "",
    val title: String = "",
    val attachmentCount: String = "",
    val lastMessageSent: Message = Message(),
    val participants: List<ChatParticipantData> = emptyList(),
    val unreadMessages: Boolean = false,
    val unreadMessagesCount: Int = 0,
    val totalParticipantsCount: Int = 0,
    val flaggedMessageCount: Int = 0,
    val createdBy: String = "",
    /** When the signed-in user last read the thread, in epoch milliseconds. */
    val lastMessageReadTimestamp: Long = 0L,
    val showTranslateBanner: Boolean = false
)

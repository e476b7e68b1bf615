/*
 * Holds one chat thread's summary: its ids, title, last message, unread state, flag details and
 * participants. Only the two unread fields are var, so they can change in place.
 */
package app.chat.model

data class ChatEntity(
    val id: String,
    val termId: String,
    val classId: String,
    val channel: String,
    val title: String,
    val attachmentCount: Int,
    val lastMessage: String,
    val sentAt: String,
    var unreadMessages: Boolean,
    var unreadMessagesCount: Int,
    val totalParticipants: Int,
    val flaggedMessage: Int,
    val isFlagged: Boolean,
    val wards: List<Any>,
    val sentBy: String,
    val threadType: String,
    val lastMessageReadAt: Long,
    val showTranslateBanner: Boolean,
    val flagStatus: String,
    val resolutionType: String,
    val visibility: String
)

package com.branelor.chat.provider.domain.models

import app.chat.model.ChatParticipantData
import app.chat.model.MessageAuthor
import app.chat.model.MessageTranslationData
import app.chat.model.MessageType

/**
 * One chat message. [status] is its send state: 1 sending, 2 failed, 3 sent.
 */
data class Message(
    val id: String = "",
    val deliveryId: String = "",
    val chatThreadId: String = "",
    val createdAt: String = "",
    val createdBy: ChatParticipantData = ChatParticipantData(),
    val association: MessageAuthor = MessageAuthor(),
    val status: Int = 0,
    val isFlagged: Boolean = false,
    val messageAttachments: List<MessageAttachment> = emptyList(),
    val content: String = "",
    val flagDetails: FlagDetails = FlagDetails(),
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    /** True when every other participant has read past this message. */
    val messageSeenByAll: Boolean = false,
    val visibility: String = "VISIBILITY_ALL",
    val translation: MessageTranslationData = MessageTranslationData()
) {
    /** Whether the message shows as seen (read by every other participant). */
    val markAsRead: Boolean get() = messageSeenByAll
}

package app.models.tasks

import chat.Chat
import chat.ChatParticipantData
import com.branelor.chat.ui.models.ThreadUI
import app.extensions.toIntOrZero

fun toChatUi(data: Chat): ChatUI {
    return ChatUI(
        id = data.id,
        title = data.title,
        attachmentCount = data.attachmentCount,
        timeAgo = data.timeAgo,
        unreadMessages = data.unreadMessages,
        unreadMessagesCount = data.unreadMessagesCount,
        participants = data.participants.map { toParticipantUi(it) },
        lastMessage = data.lastMessage,
        totalParticipants = data.totalParticipants,
        flaggedMessageCount = data.flaggedMessageCount,
        isFlagged = data.isFlagged,
        wards = data.wards,
        sentBy = data.sentBy,
        threadType = data.threadType,
        lastMessageReadAt = data.lastMessageReadAt,
        translateMessages = data.translateMessages,
        showTranslateBanner = data.showTranslateBanner,
        resolutionType = data.resolutionType,
        flagStatus = data.flagStatus,
        visibility = data.visibility
    )
}

fun toParticipantUi(participant: ChatParticipantData): ParticipantItem {
    return ParticipantItem(
        participant.id,
        participant.name,
        participant.email,
        participant.phone,
        when (participant.type) {
            "PARTICIPANT_TYPE_STAFF" -> R.string.all_staff
            "PARTICIPANT_TYPE_STUDENT" -> R.string.all_students
            else -> R.string.all_parents
        },
        participant.lastReadAt
    )
}

fun toThreadUi(item: Chat) = ThreadUI(
    id = item.id,
    participants = item.participants.map { toParticipantUi(it) },
    wards = item.wards.joinToString(),
    threadType = item.threadType,
    lastMessageReadAt = item.lastMessageReadAt,
    visibility = item.title,
    translateMessages = item.translateMessages,
    showTranslateBanner = item.showTranslateBanner,
    attachmentCount = item.attachmentCount.toIntOrZero(),
    totalParticipants = item.totalParticipants
)

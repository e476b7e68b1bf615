/*
 * Turns Chat thread records into the chat screens' UI models: ChatUI for a thread list row and
 * ThreadUI for an opened thread. Both mappings send participants through toParticipantUi, which
 * also picks a role string resource. The two toThreadUi overloads set the same fields from
 * matching sources, so a row can open its thread without the Chat.
 */
package app.models.tasks

import app.chat.model.Chat
import app.chat.model.ChatParticipantData
import com.branelor.chat.ui.models.ThreadUI
import app.extensions.toIntOrZero

/** Builds the chat screens' UI models from the thread models. */
class ChatMappers {

/**
 * Copies Chat fields one for one. Each active user goes through toParticipantUi, and
 * attachmentCount is passed on unconverted, unlike in toThreadUi.
 */
fun toChatUi(data: Chat): ChatUI {
    return ChatUI(
        id = data.id,
        title = data.threadName,
        attachmentCount = data.attachmentCount,
        timeAgo = data.lastModified,
        unreadMessages = data.isActive,
        unreadMessagesCount = data.unreadMessagesCount,
        participants = data.activeUsers.map { toParticipantUi(it) },
        lastMessage = data.subject,
        totalParticipants = data.participantCount,
        flaggedMessageCount = data.flaggedMessagesCount,
        isFlagged = data.isFlaggedMessage,
        wards = data.wards,
        sentBy = data.creator,
        threadType = data.threadType,
        lastMessageReadAt = data.currentUserLastReadAt,
        translateMessages = data.isTranslated,
        showTranslateBanner = data.showTranslateBanner,
        resolutionType = data.resolutionType,
        flagStatus = data.flagStatus,
        visibility = data.visibility
    )
}

/**
 * Only an exact match of the two type strings picks staff or students. Any other value, including
 * an unknown or differently cased one, falls to all_parents.
 */
fun toParticipantUi(participant: ChatParticipantData): ParticipantItem {
    return ParticipantItem(
        participant.userId,
        participant.firstName,
        participant.lastName,
        participant.avatarUrl,
        when (participant.participantType) {
            "PARTICIPANT_TYPE_STAFF" -> R.string.all_staff
            "PARTICIPANT_TYPE_STUDENT" -> R.string.all_students
            else -> R.string.all_parents
        },
        participant.lasMessageTimestampISO
    )
}

/**
 * joinToString's default separator turns wards ["Ann", "Ben"] into "Ann, Ben". The attachment
 * count becomes an Int through toIntOrZero.
 */
fun toThreadUi(item: Chat) = ThreadUI(
    id = item.id,
    participants = item.activeUsers.map { toParticipantUi(it) },
    wards = item.wards.joinToString(),
    threadType = item.threadType,
    lastMessageReadAt = item.currentUserLastReadAt,
    title = item.threadName,
    translateMessages = item.isTranslated,
    showTranslateBanner = item.showTranslateBanner,
    attachmentCount = item.attachmentCount.toIntOrZero(),
    totalParticipants = item.participantCount
)

/** The thread a list row opens, from the row itself (the thread list's openThread). */
fun toThreadUi(item: ChatUI) = ThreadUI(
    id = item.id,
    participants = item.participants,
    wards = item.wards.joinToString(),
    threadType = item.threadType,
    lastMessageReadAt = item.lastMessageReadAt,
    title = item.title,
    translateMessages = item.translateMessages,
    showTranslateBanner = item.showTranslateBanner,
    attachmentCount = item.attachmentCount.toIntOrZero(),
    totalParticipants = item.totalParticipants
)
}

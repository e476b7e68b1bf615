package app.chat.thread

import app.chat.model.Chat
import app.chat.model.ChatEntity
import app.chat.model.ChatParticipantData
import app.lists.ParticipantEntity
import app.selectiondialog.MappingUtils

/*
 * The names ThreadParticipantsLoader reads a stored thread and its members under. It hands a
 * member's values to ChatParticipantData in the order id, userId, firstName, lastName, avatarUrl,
 * email, participantType, guardians, guardianNames, translateMessages.
 */

val ChatEntity.flagged: Boolean get() = isFlagged

val ParticipantEntity.termId: String? get() = id
val ParticipantEntity.name: String? get() = firstName
val ParticipantEntity.role: String? get() = lastName
val ParticipantEntity.avatar: String? get() = avatarUrl
val ParticipantEntity.phone: String? get() = participantType
val ParticipantEntity.notifications: Boolean get() = translateMessages
val ParticipantEntity.chatId: String? get() = chatThreadId

fun MappingUtils.chooseChatTitle(threadName: String, participantsTitle: String): String =
    MappingUtils.chooseChatTitle(threadName, participantsTitle)

/** A member row from stored columns; a missing value is empty. */
fun ChatParticipantData(
    id: String?, userId: String?, firstName: String?, lastName: String?, avatarUrl: String?,
    email: String?, participantType: String?, guardians: List<ChatParticipantData>?,
    guardianNames: String?, translateMessages: Boolean
) = ChatParticipantData(
    id.orEmpty(), userId.orEmpty(), firstName.orEmpty(), lastName.orEmpty(), avatarUrl.orEmpty(),
    email.orEmpty(), participantType.orEmpty(), guardians.orEmpty(), guardianNames.orEmpty(),
    translateMessages
)

/** A thread from a stored row, whose wards column holds JSON values read back as Any. */
fun Chat(
    id: String, schoolId: String, termId: String, classId: String, threadName: String,
    attachmentCount: String, subject: String, activeUsers: List<ChatParticipantData>,
    lastModified: String, isActive: Boolean, unreadMessagesCount: Int, participantCount: Int,
    flaggedMessagesCount: Int, isFlaggedMessage: Boolean, wards: List<Any>, creator: String,
    threadType: String, currentUserLastReadAt: Long, isTranslated: Boolean,
    showTranslateBanner: Boolean, resolutionType: String, flagStatus: String, visibility: String
) = Chat(
    id, schoolId, termId, classId, threadName, attachmentCount, subject, activeUsers, lastModified,
    isActive, unreadMessagesCount, participantCount, flaggedMessagesCount, isFlaggedMessage,
    wards.map { it.toString() }, creator, threadType, currentUserLastReadAt, isTranslated,
    showTranslateBanner, resolutionType, flagStatus, visibility
)

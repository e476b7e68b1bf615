/*
 * Converts chat data between domain models and the UI models used by the thread screens. Threads
 * and participants become ThreadUI and RecipientUI, an outgoing MessageUI is rebuilt as a domain
 * Message, and attachments convert both ways. Participant type strings become string resource ids
 * through toParticipantResId, and toMessage maps the sender's role back to a type string. The
 * object holds no state.
 */
package app.chat.thread

import app.attachment.model.AttachmentUI
import com.branelor.chat.R
import app.chat.model.ChatParticipantData
import app.chat.model.ChatThread
import app.chat.model.MessageTranslationData
import app.models.tasks.ParticipantItem
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI

object MessageMapper2 {
    /** The DI code builds the mapper as `MessageMapper2()`: it is this one object. */
    operator fun invoke(): MessageMapper2 = this

    /**
     * attachmentCount is parsed from a string, so "3" gives 3 while "" or any non-numeric text
     * gives 0; wards joins only the non-empty guardianNames, using joinToString's default ", "
     * separator.
     */
    fun toThreadUI(
        chatThread: ChatThread
    ) = ThreadUI(
        id = chatThread.id,
        participants = chatThread.participants.map {
            // These arguments are positional, so their order must match ParticipantItem's
            // constructor; the type string becomes a resource id here.
            ParticipantItem(
                it.id,
                it.firstName,
                it.lastName,
                it.avatarUrl,
                toParticipantResId(it.participantType),
                it.lasMessageTimestampISO
            )
        },
        wards = chatThread.participants.map { it.guardianNames }.filter { it.isNotEmpty() }.joinToString(),
        threadType = chatThread.channel,
        lastMessageReadAt = chatThread.lastMessageReadTimestamp,
        title = chatThread.title,
        showTranslateBanner = chatThread.showTranslateBanner,
        attachmentCount = chatThread.attachmentCount.toIntOrNull() ?: 0,
        totalParticipants = chatThread.totalParticipantsCount
    )

    /**
     * Converts one participant for the members list; the role becomes a resource id, which
     * RecipientSortSelector.ROLE_ORDER later ranks.
     */
    fun toRecipientUI(
        participant: ChatParticipantData
    ) = RecipientUI(
        userId = participant.userId,
        firstName = participant.firstName,
        lastName = participant.lastName,
        avatarUrl = participant.avatarUrl,
        email = participant.email,
        role = toParticipantResId(participant.participantType),
        wards = participant.guardianNames
    )

    /** The domain form of a message that this device sends (SendMessageCoroutine's name for [toMessage]). */
    fun toInnerMessage(message: MessageUI) = toMessage(message)

    /** The domain form of a file sent with a message (SendMessageCoroutine's name for [toMessageAttachment]). */
    fun toInnerAttachment(attachment: AttachmentUI) = toMessageAttachment(attachment)

    /**
     * Rebuilds the sender, flag details and translation as nested domain objects; flag status and
     * resolution type are stored by their enum names, and each attachment goes through
     * toMessageAttachment.
     */
    fun toMessage(
        message: MessageUI
    ) = Message(
        id = message.id,
        chatThreadId = message.chatThreadId,
        createdAt = message.createdAt,
        deliveryId = message.deliveryId,
        createdBy = ChatParticipantData(
            userId = message.createdBy.userId,
            firstName = message.createdBy.firstName,
            lastName = message.createdBy.lastName,
            avatarUrl = message.createdBy.avatarUrl,
            email = message.createdBy.email,
            participantType = when (message.createdBy.role) {
                // Reverse of toParticipantResId: any role other than guardian or staff becomes the
                // student type, so a participant typed "staff" comes back as
                // "PARTICIPANT_TYPE_STAFF".
                R.string.guardian -> "PARTICIPANT_TYPE_GUARDIAN"
                R.string.staff -> "PARTICIPANT_TYPE_STAFF"
                else -> "PARTICIPANT_TYPE_STUDENT"
            },
            guardianNames = message.createdBy.wards
        ),
        messageAttachments = message.messageAttachments.map { toMessageAttachment(it) },
        content = message.content,
        status = message.status,
        isFlagged = message.isFlagged,
        flagDetails = FlagDetails(
            reportedBy = Reporter(
                userId = message.flagDetails.reportedBy.userId,
                firstName = message.flagDetails.reportedBy.firstName,
                lastName = message.flagDetails.reportedBy.lastName,
                friendlyId = message.flagDetails.reportedBy.friendlyId,
                id = message.flagDetails.reportedBy.id
            ),
            status = message.flagDetails.status.name,
            resolvedAt = message.flagDetails.resolvedAt,
            messageFlagId = message.flagDetails.messageFlagId,
            resolutionType = message.flagDetails.resolutionType.name
        ),
        translation = MessageTranslationData(
            content = message.contentTranslation,
            language = message.translationLanguage,
        )
    )

    /**
     * Matching is exact and case-sensitive: "staff" and "PARTICIPANT_TYPE_STAFF" both give the
     * staff string, while "STAFF" or an empty string falls to student.
     */
    fun toParticipantResId(participantType: String) = when (participantType) {
        "PARTICIPANT_TYPE_GUARDIAN" -> R.string.guardian
        "PARTICIPANT_TYPE_STAFF" -> R.string.staff
        "staff" -> R.string.staff
        else -> R.string.student
    }

    /**
     * The file name also fills altText, and no creation time is carried over.
     */
    fun toMessageAttachment(attachment: AttachmentUI) = MessageAttachment(
        id = attachment.id,
        fileName = attachment.fileName,
        altText = attachment.fileName,
        url = attachment.url,
        mimeType = attachment.mimeType,
        isFlagged = attachment.isFlagged
    )

    /**
     * Takes the URL from public_url and leaves createdAt to AttachmentUI's default.
     */
    fun toAttachmentData(attachment: Attachment) = AttachmentUI(
        id = attachment.id,
        fileName = attachment.fileName,
        url = attachment.public_url,
        mimeType = attachment.mime_type,
        isFlagged = attachment.isFlagged
    )

    /**
     * The caller supplies createdAt, since it is not taken from the attachment.
     */
    fun toAttachmentData(attachment: MessageAttachment, createdAt: String) = AttachmentUI(
        id = attachment.id,
        fileName = attachment.fileName,
        url = attachment.url,
        mimeType = attachment.mimeType,
        createdAt = createdAt,
        isFlagged = attachment.isFlagged
    )
}

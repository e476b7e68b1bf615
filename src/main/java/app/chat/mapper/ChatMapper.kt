package app.chat.mapper

import app.chat.model.ChatParticipantData
import app.chat.model.ChatThread
import app.chat.model.MessageAuthor
import app.chat.model.MessageType
import app.chat.model.MessagesPage
import app.chat.model.MessageTranslationData
import app.chat.model.ResourceType
import app.lists.AssociationEntity
import app.lists.FlagDetailsEntity
import app.lists.MessageAttachmentEntity
import app.lists.MessageEntity
import app.lists.MessageWithReceipts
import app.lists.ParticipantEntity
import app.lists.ReporterEntity
import app.lists.ReadReceiptEntity
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import app.extensions.isNotFalse
import app.extensions.isTrue
import utils.parseLongOrNull
import app.extensions.toIntOrZero
import utils.toLongOrZero

/**
 * Converts chat data between three forms: remote DTOs, domain models (Message, ChatThread,
 * ChatParticipantData) and local database entities. The instance methods turn DTOs into domain
 * models, with toChatThread and toMessagesPage delegating to toMessageFromDto and
 * participantFromDto. The companion methods turn a domain Message into a MessageEntity and turn
 * stored rows back into domain models. The class has no fields, so calls can come in any order and
 * each call builds new objects.
 */
class ChatMapper {

    /**
     * Builds a ChatThread in which every string field defaults to empty when the DTO or the field
     * is null. Participants are mapped with an empty thread list, so a guardian with no wards gets
     * an empty guardianNames: the filter finds nothing, takeIf returns null and orEmpty turns that
     * into an empty string.
     */
    fun toChatThread(
        dto: ChatThreadDTO?,
        userId: String
    ): ChatThread {
        val participants = dto?.participants?.map {
            participantFromDto(participantDTO = it, thread = emptyList())
        } ?: emptyList()

        // Reads the read mark of the participant whose userId equals the caller's userId. If two
        // participants share that userId, the first one wins. If none matches, null is passed to
        // toLongOrZero.
        val lastMessageTimestamp = dto?.participants
            ?.firstOrNull { it.userId == userId }
            ?.lastMessageReadAt

        // lastMessageSent goes through toMessageFromDto even when the DTO has none, so the thread
        // always holds a Message object.
        return ChatThread(
            id = dto?.id.orEmpty(),
            termId = dto?.termId.orEmpty(),
            classId = dto?.classId.orEmpty(),
            channel = dto?.channel.orEmpty(),
            title = dto?.title.orEmpty(),
            attachmentCount = dto?.attachmentCount.orEmpty(),
            lastMessageSent = toMessageFromDto(
                messageDTO = dto?.lastMessageSent,
            ),
            participants = participants,
            unreadMessages = dto?.unreadMessages.isNotFalse(),
            unreadMessagesCount = dto?.unreadMessagesCount.toIntOrZero(),
            totalParticipantsCount = dto?.totalParticipantsCount.toIntOrZero(),
            flaggedMessageCount = dto?.flaggedMessageCount.toIntOrZero(),
            createdBy = dto?.createdBy.orEmpty(),
            lastMessageReadTimestamp = lastMessageTimestamp.toLongOrZero(),
            showTranslateBanner = dto?.showTranslateBanner.isNotFalse()
        )
    }

    /**
     * A missing meta block reports totalItems 0 and totalPages 1, so an absent response reads as
     * one empty page.
     */
    fun toMessagesPage(dto: ChatThreadMessagesDTO?): MessagesPage {
        // Messages keep the order the server sent them in. A null message list becomes an empty
        // items list.
        val items = dto?.messages.orEmpty().map { toMessageFromDto(it) }
        return MessagesPage(
            items = items,
            nextPageToken = dto?.nextPageToken.orEmpty(),
            previousPageToken = dto?.previousPageToken.orEmpty(),
            totalItems = dto?.meta?.totalItems?.toInt() ?: 0,
            totalPages = dto?.meta?.totalPages?.toInt() ?: 1,
            participants = (dto?.participants ?: emptyList()).map { participantDto ->
                participantFromDto(participantDTO = participantDto, thread = emptyList())
            }
        )
    }

    /**
     * Every field falls back to an empty string, false or an empty object, so a null DTO gives a
     * blank Message rather than null. An unknown association type falls back to unspecified.
     */
    fun toMessageFromDto(
        messageDTO: MessageDTO?
    ): Message {
        // The author is mapped with an empty thread list, so its guardianNames can only come from
        // its own wards list.
        val participant = participantFromDto(messageDTO?.createdBy, thread = emptyList())
        return Message(
            id = messageDTO?.id.orEmpty(),
            deliveryId = messageDTO?.deliveryId.orEmpty(),
            chatThreadId = messageDTO?.chatThreadId.orEmpty(),
            createdAt = messageDTO?.createdAt.orEmpty(),
            createdBy = participant,
            association = MessageAuthor(
                id = messageDTO?.association?.id.orEmpty(),
                text = messageDTO?.association?.text.orEmpty(),
                type = runCatching {
                    // valueOf matches enum constant names exactly and is case-sensitive. A string
                    // that matches no constant makes it throw, and runCatching catches that and
                    // falls back to RESOURCE_TYPE_UNSPECIFIED. A null type is replaced by the
                    // literal before the lookup.
                    ResourceType.valueOf(messageDTO?.association?.type ?: "RESOURCE_TYPE_UNSPECIFIED")
                }.getOrDefault(ResourceType.RESOURCE_TYPE_UNSPECIFIED)
            ),
            status = 3,
            isFlagged = messageDTO?.isFlagged.isTrue(),
            messageAttachments = messageDTO?.attachments?.map {
                // Each attachment takes its isFlagged value from the parent message, not from the
                // attachment DTO. Null attachment entries become attachments with all-empty
                // fields.
                MessageAttachment(
                    id = it?.id.orEmpty(),
                    altText = it?.altText.orEmpty(),
                    fileName = it?.fileName.orEmpty(),
                    mimeType = it?.mimeType.orEmpty(),
                    url = it?.url.orEmpty(),
                    isFlagged = messageDTO?.isFlagged.isTrue()
                )
            }.orEmpty(),
            content = messageDTO?.content.orEmpty(),
            flagDetails = FlagDetails(
                reportedBy = Reporter(
                    id = messageDTO?.flagDetails?.reportedBy?.id.orEmpty(),
                    firstName = messageDTO?.flagDetails?.reportedBy?.firstName.orEmpty(),
                    friendlyId = messageDTO?.flagDetails?.reportedBy?.friendlyId.orEmpty(),
                    lastName = messageDTO?.flagDetails?.reportedBy?.lastName.orEmpty(),
                    userId = messageDTO?.flagDetails?.reportedBy?.userId.orEmpty()
                ),
                messageFlagId = messageDTO?.flagDetails?.messageFlagId.orEmpty(),
                status = messageDTO?.flagDetails?.status.orEmpty(),
                resolutionType = messageDTO?.flagDetails?.resolutionType.orEmpty(),
                resolvedAt = messageDTO?.flagDetails?.resolvedAt.orEmpty(),

                ),
            messageType = if (messageDTO?.messageType.orEmpty() == "MESSAGE_TYPE_BROADCAST") MessageType.MESSAGE_TYPE_BROADCAST else MessageType.MESSAGE_TYPE_DEFAULT,
            visibility = messageDTO?.visibility ?: "",
            translation = MessageTranslationData(
                content = messageDTO?.translated?.content ?: "",
                language = messageDTO?.translated?.language ?: ""
            )
        )
    }

    /**
     * Builds a participant and recurses into its guardians, each mapped with an empty thread list,
     * to whatever depth the DTO nests. guardianNames comes from the wards list when it has
     * entries. Otherwise, for a guardian, it is looked up in thread. For example, wards Ana Li and
     * Ben Ko give "Ana Li, Ben Ko".
     */
    fun participantFromDto(
        participantDTO: ParticipantDTO?,
        thread: List<ParticipantDTO>?
    ): ChatParticipantData {
        val guardians =
            participantDTO?.guardians?.map {
                participantFromDto(participantDTO = it, thread = emptyList())
            } ?: emptyList()
        // names is null when wards is null. A null or empty list both fall through to the lookup
        // branch below.
        val names = participantDTO?.wards?.map { "${it.firstName} ${it.lastName}" }
        val guardianNames =
            if (names.isNullOrEmpty()) {
                // Both spellings of the guardian type are accepted here. Example: participant g1
                // with no wards, and a thread containing Ana Li with guardians [g1] and Ben Ko
                // with guardians [], gives "Ana Li". A non-guardian with no wards gets "".
                if (participantDTO?.participantType == "PARTICIPANT_TYPE_GUARDIAN"
                    || participantDTO?.participantType == "guardian"
                ) {
                    // Guardians without wards list the participants they are a guardian of
                    thread?.filter { it.guardians.orEmpty().any { g -> g.id == participantDTO.id } }
                        .orEmpty()
                        .takeIf(List<ParticipantDTO?>::isNotEmpty)
                        .orEmpty()
                        .joinToString(transform = { "${it.firstName} ${it.lastName}" })
                } else ""
            } else {
                // joinToString with no arguments separates names with ", ".
                names.joinToString()
            }
        // lasMessageTimestampISO receives the participant's lastMessageReadAt through
        // toLongOrZero.
        return ChatParticipantData(
            id = participantDTO?.id.orEmpty(),
            firstName = participantDTO?.firstName.orEmpty(),
            lastName = participantDTO?.lastName.orEmpty(),
            avatarUrl = participantDTO?.avatarUrl.orEmpty(),
            email = participantDTO?.email.orEmpty(),
            participantType = participantDTO?.participantType.orEmpty(),
            guardians = guardians,
            guardianNames = guardianNames,
            lasMessageTimestampISO = participantDTO?.lastMessageReadAt.toLongOrZero(),
            userId = participantDTO?.userId.orEmpty(),
            translateMessages = participantDTO?.translateMessages.isTrue()
        )
    }

    /** A read mark from the socket or the server as the reader's stored receipt. */
    fun toReadReceiptEntity(dto: LastMessageReadAtDTO): ReadReceiptEntity =
        ReadReceiptEntity(
            readAt = dto.lastMessageReadAt.toLongOrZero(),
            threadId = dto.chatThreadId,
            messageId = null,
            userId = dto.userId
        )

    /**
     * These helpers need no ChatMapper instance. They convert between the domain Message and the
     * local MessageEntity and ParticipantEntity rows.
     */
    companion object {
        fun toMessageEntity(
            response: Message
        ): MessageEntity {
            return MessageEntity(
                orderingId = 0,
                deliveryId = response.deliveryId.takeIf { it.isNotEmpty() } ?: response.id,
                messageId = response.id,
                chatThreadId = response.chatThreadId,
                content = response.content,
                createdAt = response.createdAt,
                createdByName = response.createdBy.userId,
                messageAttachments = response.messageAttachments.map {
                    // Attachment fields are copied one to one, with isFlagged stored as flagged.
                    MessageAttachmentEntity(
                        id = it.id,
                        altText = it.altText,
                        fileName = it.fileName,
                        mimeType = it.mimeType,
                        url = it.url,
                        flagged = it.isFlagged
                    )
                },
                association = AssociationEntity(
                    id = response.association.id,
                    text = response.association.text,
                    type = response.association.type.name
                ),
                status = response.status,
                flagged = response.isFlagged,
                messageFlagId = response.flagDetails.messageFlagId,
                messageType = when (response.messageType) {
                    MessageType.MESSAGE_TYPE_BROADCAST -> "MESSAGE_TYPE_BROADCAST"
                    else -> "MESSAGE_TYPE_DEFAULT"
                },
                visibility = response.visibility,
                flagDetails = FlagDetailsEntity(
                    status = response.flagDetails.status,
                    messageFlagId = response.flagDetails.messageFlagId,
                    reporter = ReporterEntity(
                        id = response.flagDetails.reportedBy.id,
                        firstName = response.flagDetails.reportedBy.firstName,
                        lastName = response.flagDetails.reportedBy.lastName,
                        friendlyId = response.flagDetails.reportedBy.friendlyId,
                        userId = response.flagDetails.reportedBy.userId
                    ),
                    resolutionType = response.flagDetails.resolutionType,
                    resolvedAt = response.flagDetails.resolvedAt
                ),
                translationContent = response.translation.content,
                translationLanguage = response.translation.language
            )
        }

        // Rebuilds a domain Message from a stored row plus its author and read receipts. A null
        // wrapper gives a blank Message. The author comes from the joined participant entity, not
        // from createdByName. A null association type becomes "", valueOf then throws, and the
        // type falls back to RESOURCE_TYPE_UNSPECIFIED.
        fun toDomainMessage(messageWithReceipts: MessageWithReceipts?): Message {
            // me is the stored message row. Every field read from it falls back when it is null.
            val me = messageWithReceipts?.message
            // For messageSeenByAll, createdAt is parsed as a number and the sender's own receipts
            // are dropped. For example, createdAt "1000" with other readers' receipts at 1200 and
            // 1000 gives false, because 1000 <= 1000. If the only receipts are the sender's, the
            // filtered list is empty and none() returns true. A null or empty receipt list gives
            // null, which goes to isTrue.
            return Message(
                id = me?.messageId.orEmpty(),
                deliveryId = me?.deliveryId.orEmpty(),
                chatThreadId = me?.chatThreadId.orEmpty(),
                createdAt = me?.createdAt.orEmpty(),
                createdBy = toParticipantFromEntity(messageWithReceipts?.participant),
                content = me?.content.orEmpty(),
                messageAttachments = me?.messageAttachments.orEmpty().map { ea ->
                    MessageAttachment(
                        id = ea.id,
                        altText = ea.altText,
                        fileName = ea.fileName,
                        mimeType = ea.mimeType,
                        url = ea.url,
                        isFlagged = ea.flagged
                    )
                },
                association = MessageAuthor(
                    id = me?.association?.id.orEmpty(),
                    text = me?.association?.text.orEmpty(),
                    type = runCatching { ResourceType.valueOf(me?.association?.type.orEmpty()) }.getOrDefault(
                        ResourceType.RESOURCE_TYPE_UNSPECIFIED
                    )
                ),
                status = me?.status.toIntOrZero(),
                isFlagged = me?.flagged.isTrue(),
                flagDetails = FlagDetails(
                    reportedBy = Reporter(
                        id = me?.flagDetails?.reporter?.id.orEmpty(),
                        firstName = me?.flagDetails?.reporter?.firstName.orEmpty(),
                        lastName = me?.flagDetails?.reporter?.lastName.orEmpty(),
                        friendlyId = me?.flagDetails?.reporter?.friendlyId.orEmpty(),
                        userId = me?.flagDetails?.reporter?.userId.orEmpty()
                    ),
                    messageFlagId = me?.messageFlagId.orEmpty(),
                    status = me?.flagDetails?.status.orEmpty(),
                    resolutionType = me?.flagDetails?.resolutionType.orEmpty(),
                    resolvedAt = me?.flagDetails?.resolvedAt.orEmpty()
                ),
                messageType = if (me?.messageType.orEmpty() == "MESSAGE_TYPE_BROADCAST") MessageType.MESSAGE_TYPE_BROADCAST else MessageType.MESSAGE_TYPE_DEFAULT,
                // Seen by all when every other participant's receipt is later than the message
                messageSeenByAll = messageWithReceipts?.readReceipts
                    .takeIf { !it.isNullOrEmpty() }
                    ?.filter { it.userId != messageWithReceipts?.participant?.userId.orEmpty() }
                    ?.none { it.readAt <= me?.createdAt.parseLongOrNull().toLongOrZero() }
                    .isTrue(),
                visibility = me?.visibility.orEmpty(),
                translation = MessageTranslationData(
                    content = me?.translationContent.orEmpty(),
                    language = me?.translationLanguage.orEmpty()
                )
            )
        }

        // The entity stores only the flattened guardianNames, so guardians always comes back as an
        // empty list. No lasMessageTimestampISO argument is passed here.
        fun toParticipantFromEntity(entity: ParticipantEntity?): ChatParticipantData {
            return ChatParticipantData(
                id = entity?.id.orEmpty(),
                userId = entity?.userId.orEmpty(),
                firstName = entity?.firstName.orEmpty(),
                lastName = entity?.lastName.orEmpty(),
                avatarUrl = entity?.avatarUrl.orEmpty(),
                email = entity?.email.orEmpty(),
                participantType = entity?.participantType.orEmpty(),
                guardians = emptyList(),
                guardianNames = entity?.guardianNames.orEmpty(),
                translateMessages = entity?.translateMessages.isTrue()
            )
        }

        // Builds the stored row for one participant of a thread. participants is the thread's
        // list, used to work out ward names when the participant has none. This fallback checks
        // only the exact "PARTICIPANT_TYPE_GUARDIAN" spelling. Example: guardian g1 with empty
        // guardianNames, and a list holding Ana Li (guardians [g1]) and Ben Ko (guardians []),
        // gives "Ana Li".
        fun buildThreadParticipant(
            threadId: String,
            participant: ChatParticipantData,
            participants: List<ChatParticipantData>
        ): ParticipantEntity {
            // chatThreadId comes from the threadId argument, not from the participant, so the
            // caller decides which thread the row belongs to.
            return ParticipantEntity(
                id = participant.id,
                userId = participant.userId,
                chatThreadId = threadId,
                firstName = participant.firstName,
                lastName = participant.lastName,
                avatarUrl = participant.avatarUrl,
                email = participant.email,
                participantType = participant.participantType,
                guardianNames = participant.guardianNames.takeIf { it.isNotEmpty() }
                    ?: if (participant.participantType == "PARTICIPANT_TYPE_GUARDIAN") {
                        // Joins the wards' first and last names with ", ", as `participantFromDto` does.
                        participants.filter { candidate ->
                            candidate.guardians.any { it.id == participant.id }
                        }.joinToString(transform = { "${it.firstName} ${it.lastName}" })
                    } else {
                        ""
                    },
                translateMessages = participant.translateMessages
            )
        }

    }
}

/*
 * Turns one list item into the MessageUI the thread shows. ChatMapper first converts the item to a
 * domain message. The view model's chatMapper then maps the sender and each attachment, while the
 * association, flag details, message type and translation are rebuilt here field by field.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ReporterUI
import app.chat.model.MessageType
import messageflag.MessageFlagStatus
import messageflag.ResolutionType
import app.lists.MessageWithReceipts as ListItem
import app.chat.mapper.ChatMapper
import app.ui2.enumValueOrDefault

class MessageMapper(
	private val input: ListItem,
	private val viewModel: MessagesThreadViewModel,
) {

	/**
	 * Runs with the view model as receiver, which is where chatMapper is taken from; each call
	 * converts the input afresh.
	 */
	fun map(): MessageUI =
		with(viewModel) {
			val message = ChatMapper.toDomainMessage(input)
			val deliveryId = message.deliveryId
			val id = message.id
			val content = message.content
			val createdAt = message.createdAt
			val threadId = message.chatThreadId
			val status = message.status
			val createdBy = chatMapper.toRecipientUI(message.createdBy)
			val association = message.association
			// Ordinals of the association type: 1 is an assignment, 2 a PBIS note
			val associationUI = when (association.type.ordinal) {
				// Both kinds reuse the association's title, as the title of an assignment or as
				// the text of a PBIS note; any other ordinal, 0 included, gives null.
				1 -> AssociationUI.AssignmentUI(id = association.id, title = association.title)
				2 -> AssociationUI.PbisNoteUI(id = association.id, note = association.title)
				else -> null
			}

			// Every attachment is stamped with the message's creation time, not a time of its own.
			val attachments =
				message.messageAttachments
					.map { chatMapper.toAttachmentData(it, message.createdAt) }
			val isFlagged = message.isFlagged
			// Built whether or not isFlagged is set, so an unflagged message still carries
			// details. The status and resolution strings go through enumValueOrDefault, with the
			// UNSPECIFIED constants as fallback.
			val flagDetails = FlagDetailsUI(
				status = enumValueOrDefault(
					name = message.flagDetails.status,
					defaultValue = MessageFlagStatus.MESSAGE_FLAG_STATUS_UNSPECIFIED
				),
				messageFlagId = message.flagDetails.messageFlagId,
				reportedBy = ReporterUI(
					firstName = message.flagDetails.reportedBy.firstName,
					friendlyId = message.flagDetails.reportedBy.friendlyId,
					id = message.flagDetails.reportedBy.id,
					lastName = message.flagDetails.reportedBy.lastName,
					userId = message.flagDetails.reportedBy.userId,
				),
				resolvedAt = message.flagDetails.resolvedAt,
				resolutionType = enumValueOrDefault(
					name = message.flagDetails.resolutionType,
					defaultValue = ResolutionType.RESOLUTION_TYPE_UNSPECIFIED
				)
			)
			// A null message type becomes MESSAGE_TYPE_DEFAULT.
			val messageType = message.messageType ?: MessageType.MESSAGE_TYPE_DEFAULT
			val markAsRead = message.markAsRead
			val visibility = message.visibility
			// Translation counts as present only for non-empty text: text "" gives isTranslated
			// false, and that empty text is still passed on as contentTranslation.
			val isTranslated = message.translation.text.isNotEmpty()
			val translatedText = message.translation.text
			val originalLanguage = message.translation.language
			MessageUI(
				deliveryId = deliveryId,
				id = id,
				content = content,
				contentTranslation = translatedText,
				chatThreadId = threadId,
				status = status,
				createdAt = createdAt,
				createdBy = createdBy,
				associationUI = associationUI,
				messageAttachments = attachments,
				isFlagged = isFlagged,
				isTranslated = isTranslated,
				flagDetails = flagDetails,
				messageType = messageType,
				markAsRead = markAsRead,
				visibility = visibility,
				translationLanguage = originalLanguage
			)
		}
}

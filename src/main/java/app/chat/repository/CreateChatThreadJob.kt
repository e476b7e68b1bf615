package app.chat.repository

import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.ChatThreadAssociationDTO
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadDTO

/**
 * Sends a message to its thread on the server.
 */
class CreateChatThreadJob(
    private val repository: ChatRepository,
    private val message: Message,
    private val notifyFlag: Boolean,
) {
    /**
     * The thread id is the request path value; the body id is the message's own delivery id, which
     * the server keeps as the stored message's deliveryId (the local row is keyed by it).
     */
    suspend operator fun invoke() =
        with(repository) {
            api.createChatMessage(
                message.chatThreadId,
                CreateChatThreadDTO(
                    id = message.deliveryId,
                    attachmentIds = message.messageAttachments
                        .map { it.id },
                    content = message.content,
                    association = ChatThreadAssociationDTO(
                        id = message.association.id,
                        type = message.association.type.name,
                        label = message.association.text
                    ),
                    notificationSendId = message.deliveryId,
                    deliveryConstraint =
                    if (notifyFlag) {
                        "UPDATE_LAST_MESSAGE_READ_AT"
                    } else {
                        "IGNORE_LAST_MESSAGE_READ_AT"
                    },
                )
            )
        }
}

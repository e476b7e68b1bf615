package app.chat

import app.chat.model.ChatParticipantData
import app.chat.model.ChatThread
import app.chat.repository.ChatRepository
import app.chat.model.MessageAuthor
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment

/** Creates a thread of the users [participantIds] ([ChatThreadLookup]). */
internal suspend fun ChatRepository.fetchThread(name: String, participantIds: List<String>) =
    fetchThread(name, participantIds.map { ChatParticipantData(id = it, userId = it) })

/** A created thread's members, which [ChatThreadLookup] stores. */
internal val ChatThread.threads: List<ChatParticipantData> get() = participants

/**
 * A new message of the user to the thread [conversationId] (sendMessageAction): [uniqueId] is its
 * delivery id, [images] the ids of the files it carries, [sendStatus] 1 sending, 2 failed, 3 sent.
 */
internal fun Message(
    id: String,
    uniqueId: String,
    conversationId: String,
    timeCreated: String,
    author: ChatParticipantData,
    messageAuthor: MessageAuthor,
    images: List<String>,
    replyId: String?,
    sendStatus: Int,
) = Message(
    id = id, deliveryId = uniqueId, chatThreadId = conversationId, createdAt = timeCreated, createdBy = author,
    association = messageAuthor, messageAttachments = images.map { MessageAttachment(id = it) }, status = sendStatus
)

/** The message with its send status [sendStatus] (postMessageAction). */
internal fun Message.copy(sendStatus: Int) = copy(status = sendStatus)

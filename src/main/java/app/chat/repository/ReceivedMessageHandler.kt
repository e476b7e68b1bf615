/*
 * Handles one incoming message body for a thread. It reads the thread's stored messages once, then
 * decodes the raw JSON twice: first the outer body, then its payload as a message. Messages from
 * other users are stored, and socket messages are translated before storing. An own message
 * already present only updates the read state; otherwise the thread is marked read.
 */
package app.chat.repository

import app.chat.mapper.ChatMapper
import app.extensions.isNotNullOrEmpty
import com.branelor.chat.provider.repository.remote.models.BodyDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale

internal class ReceivedMessageHandler(
    private val chatRepository: ChatRepository,
    private val threadId: String?,
    private val data: String?,
    private val userId: String?,
    private val isSocket: Boolean,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // first() takes one snapshot, so the duplicate check below sees only messages stored
        // before this call.
        val messages = chatRepository.messagesThreadDao.getMessagesByThreadId(threadId)
            .map { list -> list.map { ChatMapper.toDomainMessage(it) } }
            .first()
        val messageDto = chatRepository.gson.fromJson(data, BodyDTO::class.java)
        val messageDTO = chatRepository.gson.fromJson(messageDto?.payload, MessageDTO::class.java)
        val message = chatRepository.mapper.toMessageFromDto(messageDTO)
        if (message.createdBy.id.isNotNullOrEmpty()) {
            if (userId != message.createdBy.id) {
                if (isSocket) {
                    // collectLatest suspends until the translation flow completes, so marking the
                    // thread read happens only afterwards.
                    chatRepository.translateMessage(message.id, Locale.getDefault().language)
                        .collectLatest { LocalizeMessageAction(chatRepository, message)(it) }
                } else {
                    chatRepository.insertMessage(message)
                }
            }
        }

        // An own message that is already stored only gets its state updated
        if (userId == message.createdBy.id) {
            // Matching is by deliveryId, not id. An own message not yet stored is never inserted
            // here and only reaches the thread-read step.
            if (messages.any { it.deliveryId == message.deliveryId }) {
                chatRepository.readState.value = message
                return
            }
        }

        // Runs in the repository's scope rather than the passed one, and is skipped when threadId
        // is null.
        chatRepository.scope.launch { threadId?.let { MarkThreadReadJob(chatRepository, it)() } }
    }
}

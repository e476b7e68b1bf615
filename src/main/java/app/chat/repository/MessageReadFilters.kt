package app.chat.repository

import app.chat.model.ChatParticipantData
import com.branelor.chat.provider.domain.models.Message
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import utils.parseLongOrNull

/**
 * The thread's other participants who have read [message]: their last read mark (from the
 * server's participant list) is later than the message. Emits one list; nothing when the thread's
 * participants can't be fetched.
 */
class FilterNewerMessagesCoroutine(
    private val repository: ChatRepository,
    private val message: Message,
    completion: Continuation<*>?,
) : suspend (FlowCollector<List<ChatParticipantData>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ChatParticipantData>>) {
        val others = otherParticipants(repository, message) ?: return
        collector.emit(others.filter { it.lasMessageTimestampISO > sentAt(message) })
    }
}

/**
 * The thread's other participants who haven't read [message] yet (last read mark not later than
 * the message). Emits one list; nothing when the thread's participants can't be fetched.
 */
class FilterOlderMessagesCoroutine(
    private val repository: ChatRepository,
    private val message: Message,
    completion: Continuation<*>?,
) : suspend (FlowCollector<List<ChatParticipantData>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ChatParticipantData>>) {
        val others = otherParticipants(repository, message) ?: return
        collector.emit(others.filter { it.lasMessageTimestampISO <= sentAt(message) })
    }
}

private fun sentAt(message: Message): Long = message.createdAt.parseLongOrNull() ?: 0L

/** The message's thread's participants but its author, with their last read marks; null on failure. */
private suspend fun otherParticipants(repository: ChatRepository, message: Message): List<ChatParticipantData>? {
    val response = try {
        repository.api.getChatMessages(message.chatThreadId, null, null, "IGNORE_LAST_MESSAGE_READ_AT")
    } catch (e: Exception) {
        repository.logError(e)
        return null
    }
    if (!response.isSuccessful) return null
    val participants = response.body()?.participants ?: return null
    return participants.map { repository.mapper.participantFromDto(it, emptyList()) }
        .filter { it.userId != message.createdBy.userId }
        .sortedBy { "${it.firstName} ${it.lastName}" }
}

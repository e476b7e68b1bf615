package app.chat.thread

import app.chat.SendFailure
import app.chat.SendSent
import app.chat.model.ChatParticipantData
import com.branelor.chat.provider.domain.models.MessageAttachment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import app.chat.repository.CreateChatThreadJob
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.ui.MessagesThreadViewModel

/**
 * The thread's send: posts a stored message (POST v1/chat_threads/{id}/messages) and stores how it
 * went in its place, 3 sent or 2 failed; a failed message's id goes to the screen, which syncs the
 * thread in the background (ThreadCallback 1). It answers SendSent or SendFailure.
 */
class MessageSendUseCase(private val viewModel: MessagesThreadViewModel) {
    suspend fun send(message: Message, notify: Boolean): Any {
        val repository = viewModel.chatRepository
        val sent = try {
            CreateChatThreadJob(repository, message, notify)().isSuccessful
        } catch (e: Exception) {
            repository.logError(e)
            false
        }
        repository.insertMessage(message.copy(status = if (sent) 3 else 2))
        if (!sent) viewModel.errorLiveData.value = message.id
        return if (sent) SendSent else SendFailure()
    }

    /**
     * Sends the user's text [message] with [attachments] to the thread [threadId] (createThreadCoroutine):
     * stored first as sending, then posted; SendSent or SendFailure as [send] answers.
     */
    suspend fun send(threadId: String, message: String, attachments: List<MessageAttachment>, autoSend: Boolean): Any {
        val user = viewModel.getRoomsUser.getCurrentUser().dataOrNull()
        val id = UUID.randomUUID().toString()
        val createdAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())
        val author = ChatParticipantData(
            id = user?.userId.orEmpty(), userId = user?.userId.orEmpty(), firstName = user?.firstName.orEmpty(),
            lastName = user?.lastName.orEmpty(), avatarUrl = user?.avatarUrl.orEmpty(), email = user?.email.orEmpty()
        )
        val created = Message(
            id = id, deliveryId = id, chatThreadId = threadId, createdAt = createdAt, createdBy = author,
            status = 1, messageAttachments = attachments, content = message
        )
        viewModel.chatRepository.insertMessage(created)
        return send(created, autoSend)
    }
}

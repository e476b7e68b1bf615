package app.chat.thread

import app.chat.SendFailure
import app.chat.SendSent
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
}

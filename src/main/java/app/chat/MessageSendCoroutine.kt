/*
 * Sends a flag update for a message and then stores a status-updated copy locally, returning the
 * SendSent object on success or a new SendFailure otherwise.
 */
package app.chat

import app.chat.repository.ChatRepository
import com.branelor.chat.provider.domain.models.Message
import app.state.ApiResultSuccess
import runtime.MessageRepositoryHolder

class MessageSendCoroutine(val repositoryHolder: MessageRepositoryHolder, val message: Message, val notify: Boolean) {
    suspend operator fun invoke(): Any {
        val repo = repositoryHolder.repository as ChatRepository
        val result = repo.sendFlagUpdate(message, notify)
        if (result is ApiResultSuccess) {
            // Success stores status 3; every other result stores status 2 before reporting
            // failure.
            repo.insertMessage(message.copy(status = 3))
            return app.chat.SendSent
        }
        repo.insertMessage(message.copy(status = 2))
        return app.chat.SendFailure()
    }
}

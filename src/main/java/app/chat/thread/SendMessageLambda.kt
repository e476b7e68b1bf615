/*
 * Saves a message to the local data source only when its status is 2, mapping it from the UI model
 * to a message and then to an entity; any other status does nothing.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI

class SendMessageLambda(
    private val viewModel: MessagesThreadViewModel,
    private val message: MessageUI,
) {
    suspend fun invokeSuspend() {
        if (message.status == 2) {
            val messagesThreadRepository = viewModel.messagesThreadRepository
            val message = viewModel.chatMapper.toMessage(message)
            val messageEntity = messagesThreadRepository.messageMapper.toEntity(message)
            messagesThreadRepository.localDataSource.saveMessage(messageEntity)
        }
    }
}

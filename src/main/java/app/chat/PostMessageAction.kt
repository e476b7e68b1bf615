package app.chat

import com.branelor.chat.provider.domain.models.Message
import app.state.ApiResultSuccess
import runtime.ChatDependencies

/**
 * Inserts the message locally, sends it, then stores the resulting send
 * status: a successful update resolves to [SendSkipped], anything else to [SendFailure].
 */
suspend fun postMessageAction(
    deps: ChatDependencies,
    message: Message,
    isSkip: Boolean,
): SendResult.Final {
    val chatRepository = deps.chatRepository

    // The message is stored before the network call so it is present locally even if the update
    // fails.
    chatRepository.insertMessage(message)
    val response = chatRepository.sendFlagUpdate(message, isSkip)
    return when (response) {
        is ApiResultSuccess<*> -> {
            // Re-inserting the copy with the same id records the outcome in place of the status-1
            // row.
            chatRepository.insertMessage(message.copy(sendStatus = 3))
            SendSkipped
        }

        else -> {
            chatRepository.insertMessage(message.copy(sendStatus = 2))
            SendFailure()
        }
    }
}

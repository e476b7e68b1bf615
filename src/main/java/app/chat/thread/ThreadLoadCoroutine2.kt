/*
 * Forwards each message list from the repository flow to the view model, suspending while it
 * collects.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel

suspend fun threadLoadCoroutine2(viewModel: MessagesThreadViewModel) {
    viewModel.messagesThreadRepository.messagesFlow.collect { messages ->
        viewModel.onMessagesUpdated(messages)
    }
}

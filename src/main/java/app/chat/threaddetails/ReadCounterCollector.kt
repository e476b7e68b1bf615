package app.chat.threaddetails

import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A read mark came over the chat socket (the repository's read counter moved): the shown
 * message's read and unread lists are loaded again, in that order.
 */
class ReadCounterCollector(private val viewModel: MessagesThreadDetailsViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val message = viewModel.message.value
        if (message != null) {
            viewModel.markRead(message)
            viewModel.markUnread(message)
        }
    }
}

package app.chat.threaddetails

import app.chat.model.ChatParticipantData
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts a read-state list of the message's participants into the details view model: tag 0 the
 * ones who have read it (the first card), any other tag the ones who haven't yet (the second).
 */
class MessageStatusCollector(
    private val viewModel: MessagesThreadDetailsViewModel,
    private val tag: Int
) : FlowCollector<List<ChatParticipantData>> {
    override suspend fun emit(value: List<ChatParticipantData>) {
        if (tag == 0) viewModel.mutableState.value = value else viewModel.mutableFlag.value = value
    }
}

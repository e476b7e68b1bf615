/*
 * Acts as a callback a fragment hands to several observers, with id choosing how the value is
 * handled. For id 0 the value is a message. Three coroutines are launched in the view model's
 * scope: one collects FilterNewerMessagesCoroutine results into MessageStatusCollector slot 0, one
 * collects FilterOlderMessagesCoroutine results into slot 1, and one forwards the repository's
 * readCounter to an EmitDispatcher. Any other id treats the value as a participant list and hands
 * it to one of the fragment's two adapters.
 */
package app.chat.threaddetails

import androidx.lifecycle.viewModelScope
import app.chat.repository.FilterNewerMessagesCoroutine
import app.chat.repository.FilterOlderMessagesCoroutine
import app.chat.model.ChatParticipantData
import app.collect.EmitDispatcher
import app.flow.FlowAdapter
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ThreadDetailsLambda(
    val thread: MessagesThreadDetailsFragment,
    val id: Int
) : Function1<Any?, Unit> {

    private fun submitList(list: List<ChatParticipantData>?) {
        when(id) {
            // Id 1 fills adapter and every other id reaching here, such as 2, fills adapter2. Id 0
            // never arrives because invoke handles it first.
            1 -> thread.adapter.submitList(list)
            else -> thread.adapter2.submitList(list)
        }
    }

    override fun invoke(p1: Any?) {
        when(id) {
            0 -> {
                // A null message starts nothing.
                val message = p1 as MessageUI?
                if (message != null) {
                    val viewModel: MessagesThreadDetailsViewModel =
                        thread.viewModel
                    // Each non-null message launches three more coroutines without cancelling
                    // those from earlier calls. All of them end when viewModelScope is cancelled.
                    viewModel.viewModelScope.launch {
                        val mapped = viewModel.messageMapper.toMessage(message)
                        
                        val flow =
                            FlowAdapter(
                                FilterNewerMessagesCoroutine(
                                    viewModel.repository,
                                    mapped,
                                    null
                                )
                            )
                        // flowOn moves only the upstream FlowAdapter work to the IO dispatcher,
                        // while collection stays in the launching coroutine's context.
                        flow.flowOn(Dispatchers.IO)
                            .collect(MessageStatusCollector(viewModel, 0))
                    }
                    val viewModel2: MessagesThreadDetailsViewModel =
                        thread.viewModel
                    viewModel2.viewModelScope.launch {
                        val mapped = viewModel2.messageMapper.toMessage(message)
                        val flow =
                            FlowAdapter(
                                FilterOlderMessagesCoroutine(
                                    viewModel2.repository,
                                    mapped,
                                    null
                                )
                            )

                        // Slot 1 keeps the older-message results apart from the slot 0 stream
                        // above.
                        flow.flowOn(Dispatchers.IO)
                            .collect(MessageStatusCollector(viewModel2, 1))
                    }
                    val viewModel3: MessagesThreadDetailsViewModel =
                        thread.viewModel


                    viewModel3.viewModelScope.launch {
                        // The coroutine's own scope is passed in along with 9 and the view model.
                        viewModel3.repository.readCounter.collect(EmitDispatcher(9, viewModel3, this))
                    }
                }
            }
            else -> submitList(p1 as List<ChatParticipantData>?)
        }
    }

}

/*
 * Holds the message-details screen state as LiveData pairs, each a mutable field plus the same
 * object cast to read-only for observers. The fragment seeds mutableMessage and reads state and
 * flag into its two lists. markRead and markUnread map a MessageUI through messageMapper and
 * collect a repository coroutine, wrapped as a flow, on the view model's scope.
 */
package com.branelor.chat.ui.messageinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui2.ViewModelEventBase
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI
import javax.inject.Inject
import app.chat.thread.MessageMapper2
import app.chat.repository.ChatRepository
import app.chat.model.ChatParticipantData
import app.chat.repository.FilterNewerMessagesCoroutine
import app.chat.repository.FilterOlderMessagesCoroutine
import app.chat.threaddetails.MessageStatusCollector
import app.flow.FlowAdapter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MessagesThreadDetailsViewModel @Inject constructor(
    val repository: ChatRepository,
    val messageMapper: MessageMapper2
) : ViewModelEventBase() {
    val mutableMessage = MutableLiveData<MessageUI?>(null)
    val message = mutableMessage as LiveData<MessageUI?>

    @JvmField val mutableState = MutableLiveData(emptyList<ChatParticipantData>())
    @JvmField val state = mutableState as LiveData<List<ChatParticipantData>>

    @JvmField val mutableFlag = MutableLiveData(emptyList<ChatParticipantData>())
    @JvmField val flag = mutableFlag as LiveData<List<ChatParticipantData>>

    @JvmField val mutableLoading = MutableLiveData(false)
    @JvmField val loading = mutableLoading as LiveData<Boolean>

    @JvmField val mutableRefreshing = MutableLiveData(false)
    @JvmField val refreshing = mutableRefreshing as LiveData<Boolean>

    /** Loads again which of the thread's other participants have read [message] (the first card). */
    fun markRead(message: MessageUI) {
        // Upstream work runs on IO through flowOn, while collection stays in viewModelScope, which
        // cancels it when the view model is cleared.
        viewModelScope.launch {
            FlowAdapter(FilterNewerMessagesCoroutine(repository, messageMapper.toMessage(message), null))
                .flowOn(Dispatchers.IO)
                .collect(MessageStatusCollector(this@MessagesThreadDetailsViewModel, 0))
        }
    }

    /** Loads again which of the thread's other participants haven't read [message] yet (the second card). */
    fun markUnread(message: MessageUI) {
        // Follows the same path as markRead, differing only in the coroutine type and the 1 passed
        // to the collector.
        viewModelScope.launch {
            FlowAdapter(FilterOlderMessagesCoroutine(repository, messageMapper.toMessage(message), null))
                .flowOn(Dispatchers.IO)
                .collect(MessageStatusCollector(this@MessagesThreadDetailsViewModel, 1))
        }
    }
}

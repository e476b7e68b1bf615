package com.branelor.chat.ui.messageinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui2.ViewModelEventBase
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI
import javax.inject.Inject
import app.chat.thread.MessageMapper2
import app.chat.repository.ChatRepository

/**
 * Each mutable holder is exposed again as read-only LiveData; both lists start empty, never null.
 */
class MessagesThreadDetailsViewModel @Inject constructor(
    val repository: ChatRepository,
    val messageThreadMapper: MessageMapper2
) : ViewModelEventBase() {
    /**
     * Stays null until the fragment writes the navigation argument.
     */
    val mutableMessage = MutableLiveData<MessageUI?>(null)
    val message = mutableMessage as LiveData<MessageUI?>

    val mutableState = MutableLiveData(emptyList<AssociationUI>())
    val state = mutableState as LiveData<List<AssociationUI>>

    val mutableFlag = MutableLiveData(emptyList<AssociationUI>())
    val flag = mutableFlag as LiveData<List<AssociationUI>>

    private val mutableLoading = MutableLiveData(false)
    val loading = mutableLoading as LiveData<Boolean>

    private val mutableRefreshing = MutableLiveData(false)
    val refreshing = mutableRefreshing as LiveData<Boolean>
}

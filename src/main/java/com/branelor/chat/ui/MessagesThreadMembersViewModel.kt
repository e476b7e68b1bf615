/*
 * Holds one thread's member list for the members screen: fetchMembers runs
 * messagesThreadMembersLoader in viewModelScope, so the load is tied to the view model rather than
 * to the view, and the screen reads the list through the read-only members, which shares its
 * LiveData with _membersLiveData.
 */
package com.branelor.chat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.AbstractChatViewModel
import kotlinx.coroutines.launch
import app.chat.repository.ChatRepository
import app.chat.thread.MessageMapper2
import com.branelor.chat.ui.models.RecipientUI
import app.tasks.ChatService
import app.chat.thread.messagesThreadMembersLoader

class MessagesThreadMembersViewModel(
    private val messagesThreadRepository: ChatRepository,
    private val mapper: MessageMapper2,
    override val getRoomsUser: ChatService
) : AbstractChatViewModel() {
    /**
     * Starts with an empty list, so observers get a non-null list before any fetch.
     */
    private val mutableMembers: MutableLiveData<List<RecipientUI>> = MutableLiveData(emptyList())
    val members: LiveData<List<RecipientUI>> = mutableMembers

    /** The parts that [messagesThreadMembersLoader] reads. */
    internal val _membersLiveData: MutableLiveData<List<RecipientUI>> get() = mutableMembers
    internal val threadRepository: ChatRepository get() = messagesThreadRepository

    fun fetchMembers(threadId: String) {
        viewModelScope.launch {
            messagesThreadMembersLoader(threadId)
        }
    }
}

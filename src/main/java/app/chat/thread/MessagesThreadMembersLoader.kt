/*
 * Loads a thread's participants on the IO dispatcher, converts them to RecipientUI, sorts them by
 * role rank then full name, removes the current user and publishes the list to _membersLiveData.
 */
package app.chat.thread

import app.state.ApiResponseSuccess
import util.getOrNull
import com.branelor.chat.ui.MessagesThreadMembersViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MessagesThreadMembersViewModel.messagesThreadMembersLoader(threadId: String) {

    val participantsResponse = withContext(Dispatchers.IO) {
        messagesThreadRepository.getThreadParticipants(threadId)
    }

    // On any failed response the LiveData keeps its previous list.
    if (participantsResponse !is ApiResponseSuccess) return

    val currentUserId = getRoomsUser.getRoomsUser().getOrNull()?.userId

    _membersLiveData.value = participantsResponse.value.map {
        mapper.toRecipientUI(it)
    }.sortedWith(
        compareBy(
            RecipientSortSelector.ROLE_ORDER,
            RecipientSortSelector.FULL_NAME
        )
    ).filter {
        it.userId != currentUserId
    }
}

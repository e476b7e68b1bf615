/*
 * Emits, as the selected thread, a copy of the given thread without the current user's participant
 * entry, leaving the passed thread unchanged.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.ThreadUI

suspend fun removeSelfParticipantCoroutine(viewModel: MessagesThreadViewModel, thread: ThreadUI) {
    // Remove participant matching the current user
    viewModel.selectedThreadState.emit(
        thread.copy(
            participants = thread.participants.filter { participant ->
                participant.userId != viewModel.currentUser().value.userId
            },
        ),
    )
}

package app.chat.thread

import app.rooms.model.RoomsUser
import com.branelor.chat.ui.MessagesThreadViewModel

/**
 * Runs the use case for the selected thread and the current user.
 */
suspend fun MessagesThreadViewModel.threadMembersFetchCoroutine() {
    // A missing selected thread becomes an empty id.
    setTranslateBannerDismissedUseCase.loadParticipant(
        selectedThreadState.value?.id.orEmpty(),
        currentUser().value.userId,
        true
    )
}

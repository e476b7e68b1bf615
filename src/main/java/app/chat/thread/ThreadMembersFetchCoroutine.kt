package app.chat.thread

import app.rooms.model.RoomsUser
import com.branelor.chat.ui.MessagesThreadViewModel

/**
 * Runs the use case for the selected thread and the current user.
 */
suspend fun MessagesThreadViewModel.threadMembersFetchCoroutine() {
    // A missing selected thread becomes an empty id; the cast throws if the current user is not a
    // RoomsUser.
    setTranslateBannerDismissedUseCase.loadParticipant(
        selectedThreadState.value?.id.orEmpty(),
        (uiState.currentUser.value as RoomsUser).userId,
        true
    )
}

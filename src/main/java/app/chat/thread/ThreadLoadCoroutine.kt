/*
 * Looks up the chat thread for the selected class, the current user's client id and the given
 * users on the IO dispatcher. It then handles the outcome back on the caller's context. A lookup
 * error, or a result without a thread, emits a failed load state. When no thread is found,
 * translateEnabledState is set to true and an empty thread is opened. A found thread is converted
 * to ThreadUI, opened, given its translation setting, and announced with ThreadLoadedAction.
 */
package app.chat.thread

import events.MessageSentEvent
import app.chat.ThreadLookupError
import app.chat.ThreadNotFound
import app.chat.ThreadResult
import app.rooms.model.RoomsUser
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.ThreadUI
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun `MessagesThreadViewModel`.loadThread(users: List<RoomsUser>) {
  val outcome =
    withContext(Dispatchers.IO) {
      findChatThreadUseCase(
        (classRepository.selectedClass.value as MessageSentEvent<ChatRoom?>).content!!.id,
        userSession().currentUser.value.clientId,
        users
      )
    }
  when (outcome) {
    is ThreadLookupError -> loadState.emit(MessageSentEvent(2132017449, false))
    is ThreadNotFound -> {
      translateEnabledState.emit(true)
      // No thread exists yet: open an empty one
      openThread(ThreadUI("", emptyList()))
    }
    is ThreadResult -> {
      val thread = outcome.thread
      if (thread == null) {
        loadState.emit(MessageSentEvent(2132017449, false))
      } else {
        // Typing is cleared and translation is disabled before the thread opens.
        // ThreadLoadedAction is emitted only after setChatTranslation, so listeners see the
        // settings already applied.
        typingMutableLiveData.value = false
        translateEnabledState.emit(false)
        val thread = messagesThreadRepository.messageToThreadUI(thread)
        openThread(thread)
        setChatTranslation(thread.id, thread.translateMessages)
        eventFlow.emit(ThreadLoadedAction)
      }
    }
  }
}

/**
 * Opens the chat thread of exactly the chosen recipients' [userIds] (a removed chip, ClickHandler
 * 0, or a tapped recipient), or a new one while they have none.
 */
class ThreadLoadCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val userIds: List<String>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadThreadOf(userIds)
}

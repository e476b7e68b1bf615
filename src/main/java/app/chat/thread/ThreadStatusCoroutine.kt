/*
 * Calls loadParticipant for the selected thread and the current user; with no thread selected, the
 * id passed is empty.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel

internal suspend fun `MessagesThreadViewModel`.loadThreadStatus() {
  val threadId = selectedThreadState.value?.id ?: ""
  setChatTranslationUseCase.loadParticipant(threadId, currentUser().value.userId, true)
}

/*
 * Turns a translation result into a ChatMessage event keyed by the message's id.
 */
package app.chat.thread

import app.state.Resource
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO as TranslatedMessage
import com.branelor.chat.ui.MessagesThreadViewModel

internal suspend fun `MessagesThreadViewModel`.sendThreadUpdate(
  message: TranslateMessage,
  resource: Resource<*>
) {
  // Null data gives empty content, so an event is still emitted.
  val content = (resource.data as TranslatedMessage?)?.content ?: ""
  eventFlow.emit(ChatMessage(message.messageId, content))
}

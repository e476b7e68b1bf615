package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel

internal suspend fun `MessagesThreadViewModel`.sendThreadUpdate(
  message: TranslateMessage,
  resource: Resource
) {
  // A missing or null translation yields an empty text, so an event is still emitted.
  val content = (resource.data as TranslatedMessage?)?.text ?: ""
  eventFlow.emit(ChatMessage(message.messageId, content))
}

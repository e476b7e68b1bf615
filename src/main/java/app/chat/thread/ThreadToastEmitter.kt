/*
 * Emits a non-retryable MessageSentEvent carrying the link-copied message string into the view
 * model's loadState.
 */
package app.chat.thread

import events.MessageSentEvent
import com.branelor.chat.ui.MessagesThreadViewModel

suspend fun MessagesThreadViewModel.emitThreadToast(){
    loadState.emit(
        MessageSentEvent(
            message = R.string.link_to_document_copied_message,
            canReTry = false,
        )
    )
}

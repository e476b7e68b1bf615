/*
 * Emits a non-retryable MessageSentEvent carrying the thread error message string into the view
 * model's loadState.
 */
package app.chat.thread

import events.MessageSentEvent
import com.branelor.chat.ui.MessagesThreadViewModel

suspend fun MessagesThreadViewModel.emitThreadErrorSnackbar(){
    loadState.emit(
        MessageSentEvent(
            message = R.string.messages_thread_error_message,
            canReTry = false,
        )
    )
}

package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel

/**
 * Emits [ClearSelectionAction] on the view model's event flow.
 */
suspend fun MessagesThreadViewModel.clearThreadSelectionCoroutine() {
    eventFlow.emit(ClearSelectionAction)
}

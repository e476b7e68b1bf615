package app.chat.thread

import app.actions.ThreadAction
import com.branelor.chat.ui.MessagesThreadViewModel

suspend fun MessagesThreadViewModel.submitThreadAttachmentCoroutine(action: ThreadAction) {
    // Throws ClassCastException unless the action is an OpenFailedMessageOptions.
    eventFlow.emit(OpenMessageAction((action as OpenFailedMessageOptions).message))
}

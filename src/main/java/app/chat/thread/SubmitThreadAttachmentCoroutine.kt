package app.chat.thread

import app.actions.ThreadAction as ResultUtils
import com.branelor.chat.ui.MessagesThreadViewModel

suspend fun MessagesThreadViewModel.submitThreadAttachmentCoroutine(action: ResultUtils) {
    // Throws ClassCastException unless the action is an OpenFailedMessageOptions.
    eventFlow.emit(OpenMessageAction((action as OpenFailedMessageOptions).message))
}

package app.chat.thread

import app.result.ResultUtils
import com.branelor.chat.ui.MessagesThreadViewModel

suspend fun MessagesThreadViewModel.markMessageReadCoroutine(action: ResultUtils) {
    // Throws ClassCastException unless the action is a MessageSelection.
    eventFlow.emit(MessageSelectedAction((action as MessageSelection).message))
}

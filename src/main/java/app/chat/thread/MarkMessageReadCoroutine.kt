package app.chat.thread

import app.actions.ThreadAction
import com.branelor.chat.ui.MessagesThreadViewModel

suspend fun MessagesThreadViewModel.markMessageReadCoroutine(action: ThreadAction) {
    // Throws ClassCastException unless the action is a MessageDetails.
    eventFlow.emit(MessageSelectedAction((action as MessageDetails).message))
}

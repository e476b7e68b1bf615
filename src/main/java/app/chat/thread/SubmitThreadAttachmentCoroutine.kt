package app.chat.thread

import app.result.ResultUtils
import com.branelor.chat.ui.MessagesThreadViewModel

suspend fun MessagesThreadViewModel.submitThreadAttachmentCoroutine(action: ResultUtils) {
    // Throws ClassCastException unless the action is an OpenMessageRequest.
    eventFlow.emit(OpenMessageAction((action as OpenMessageRequest).message))
}

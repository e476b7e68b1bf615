/*
 * Emits MessageIdAction2 with the message id of a ShowOriginalText action; any other action throws
 * ClassCastException.
 */
package app.chat.thread

import app.actions.ThreadAction
import com.branelor.chat.ui.MessagesThreadViewModel

suspend fun MessagesThreadViewModel.deleteThreadAttachmentCoroutine(action: ThreadAction) {
    eventFlow.emit(MessageIdAction2((action as ShowOriginalText).message.id))
}

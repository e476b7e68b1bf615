/*
 * Forwards the action's message to eventFlow as a ReportMessageAction.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel

internal suspend fun `MessagesThreadViewModel`.reportMessage(action: RemoveMessageFlag) {
  eventFlow.emit(ReportMessageAction(action.message))
}

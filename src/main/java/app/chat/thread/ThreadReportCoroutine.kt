/*
 * Forwards the flag's message to eventFlow as a MessageFlaggedAction.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel

internal suspend fun `MessagesThreadViewModel`.reportThread(flag: FlagMessage) {
  eventFlow.emit(MessageFlaggedAction(flag.message))
}

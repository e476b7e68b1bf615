/*
 * Requests a reload by emitting ReloadEvent on the event flow.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel

suspend fun MessagesThreadViewModel.messagesThreadRefreshCoroutine() {
    eventFlow.emit(ReloadEvent)
}

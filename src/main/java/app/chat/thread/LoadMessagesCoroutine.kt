/*
 * Moves onto the provider's main dispatcher before sendThreadUpdate emits, so the event leaves
 * from that context.
 */
package app.chat.thread

import app.state.Resource
import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.withContext

internal suspend fun `MessagesThreadViewModel`.loadMessages(translate: TranslateMessage, resource: Resource<*>) {
  withContext(dispatchersProvider.main) {
    sendThreadUpdate(translate, resource)
  }
}

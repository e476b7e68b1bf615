/*
 * Asks the server to remove the thread's message flag and emits whatever safeCall returns for that
 * request into the given collector.
 */
package app.chat.repository

import kotlinx.coroutines.flow.FlowCollector
import util.safeCall

class ThreadFlowCollector(
    private val repository: ChatRepository,
    private val threadId: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(
            value = safeCall {
                repository.api.removeMessageFlag(threadId)
            }
        )
    }
}

package notifications

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Keeps the data of push messages that arrive before the shell is ready; [handlePending] hands
 * them on through [received], oldest first.
 */
class MessageReceivedHandler {
    private val pending = ArrayDeque<Map<String, String>>()

    private val receivedFlow = MutableSharedFlow<Map<String, String>>()
    val received: SharedFlow<Map<String, String>> = receivedFlow

    fun onMessageReceived(data: Map<String, String>) {
        synchronized(pending) { pending.addLast(data) }
    }

    suspend fun handlePending() {
        while (true) {
            val next = synchronized(pending) { pending.removeFirstOrNull() } ?: return
            receivedFlow.emit(next)
        }
    }
}

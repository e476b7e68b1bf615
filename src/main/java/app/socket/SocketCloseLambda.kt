package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.launch
import okhttp3.WebSocket

/**
 * A suspend function to handle socket session closure.
 * @param session The SocketSession to be closed.
 */
suspend fun SocketClient.closeSocket(session: WebSocket) {
    // Emit closed state
    scope.launch { state.emit(State.CLOSED) }
    // Cancel the running job, if any
    job?.cancel()

    // Once updates is closed, no abort is sent, the pending message is not cleared and the session
    // is not closed.
    if (updates.isClosedForSend) return

    // Send a socket aborted update
    updates.send(SocketUpdate(exception = SocketAbortedException()))

    // Clear the pending message
    pendingMessage.emit(null)

    // Close the socket session with normal closure status
    session.close(1000, null)
}

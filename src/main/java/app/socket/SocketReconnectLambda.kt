package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.WebSocket

/**
 * A suspend function that, while the socket is open, checks the pending message every 3 seconds.
 * When it is unchanged since the last check, an abort is reported, the session is closed and a
 * new socket is opened.
 * @param session The SocketSession to be closed when the pending message is unchanged.
 */
suspend fun SocketClient.reconnect(session: WebSocket) {
    var lastMessage: Message? = null
    // A check repeats while the state stays OPEN and stops at the first check after it changes.
    while (state.value == State.OPEN) {
        pendingMessage.value?.let { message ->
            if (lastMessage?.body == message.body) {
                updates.send(SocketUpdate(exception = SocketAbortedException()))
                session.close(1000, "Connection closed")
                val request = Request.Builder().url(url).build()
                // lastMessage is not reset here, so if the same body is still pending 3 s later,
                // another reconnect runs.
                webSocket = client.newWebSocket(request, this)
            } else {
                lastMessage = message
            }
        }
        delay(3000)
    }
}

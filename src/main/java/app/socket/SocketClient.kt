/*
 * Opens an OkHttp WebSocket as soon as it is constructed, with the client acting as its own
 * listener. Lifecycle callbacks publish State values through the state flow, using coroutines
 * launched in the scope. Failures are queued on the updates channel, which also receives parsed
 * push messages. Heartbeats, acknowledgements and heartbeat responses either send commands or are
 * stored in pendingMessage. A URL containing "query" changes what is sent on open and on each
 * heartbeat.
 */
package app.socket

import messages.MessageType
import app.util.shouldSend
import app.util.shouldSendAlt
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class SocketClient(
    internal val scope: CoroutineScope,
    private val commands: List<String>,
    internal val client: OkHttpClient,
    internal val url: String
) : WebSocketListener() {
    /**
     * Holds the coroutine started on an acknowledgement; each new acknowledgement overwrites it
     * without cancelling the earlier one.
     */
    internal var job: Job? = null
    /**
     * Assigned in init below, so the socket starts connecting as soon as the client is
     * constructed; it comes after the other properties, so listener callbacks find them set.
     */
    internal var webSocket: WebSocket

    /**
     * Buffers up to 10 updates; beyond that, send suspends inside its launched coroutine rather
     * than on the socket thread.
     */
    internal val updates: Channel<SocketUpdate> = Channel(10)
    /**
     * Starts as CONNECTING because init begins connecting at once.
     */
    internal val state = MutableStateFlow(State.CONNECTING)
    /**
     * Keeps only the latest heartbeat response, and a StateFlow does not re-emit a value equal to
     * the current one.
     */
    internal val pendingMessage = MutableStateFlow<Message?>(null)

    init {
        webSocket = client.newWebSocket(
            Request.Builder()
                .url(url)
                .build(),
            this
        )
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)

        // Callbacks cannot suspend, so emits are launched; their order depends on the scope's
        // dispatcher.
        scope.launch {
            state.emit(State.OPEN)
        }

        // On query URLs only the first command is sent on open; an empty command list throws here.
        if (url.contains("query")) {
            webSocket.send(commands.first())
        }
    }

    /** Closes the socket normally; the listener then reports it closed. */
    fun close() {
        // 1000 is the normal-closure code, sent with no reason.
        webSocket.close(1000, null)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        scope.launch { handleMessage(webSocket, text) }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        // Binary frames are decoded as UTF-8 and handled the same way as text frames.
        scope.launch { handleMessage(webSocket, bytes.utf8()) }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)

        scope.launch {
            state.emit(State.CLOSING)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch {
            state.emit(State.CLOSED)
        }
    }

    /**
     * The failure is reported as an update with no message; state is not changed here.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        scope.launch {
            updates.send(SocketUpdate(null, t))
        }
    }

    internal suspend fun handleMessage(webSocket: WebSocket, message: String) {
        // An unparseable message gives a null type and falls through to the ignored branch.
        val parsed = Message.parse(message)
        when (parsed?.type) {
            // Updates are only delivered while the channel still accepts them
            MessageType.PUSH_UPDATE -> if (!updates.isClosedForSend) updates.send(SocketUpdate(parsed))

            // On non-query URLs a command is sent when either shouldSend or shouldSendAlt holds
            // for its index; on query URLs only shouldSendAlt decides.
            MessageType.HEARTBEAT -> commands.forEachIndexed { idx, command ->
                if (!url.contains("query") && idx.shouldSend()) webSocket.send(command)
                else if (idx.shouldSendAlt()) webSocket.send(command)
            }

            // Sending happens in its own coroutine, so handleMessage returns without waiting for
            // every command.
            MessageType.INITIAL_CONNECTION_ACK -> job = scope.launch {
                commands.forEach { webSocket.send(it) }
            }

            MessageType.HEARTBEAT_RESPONSE -> pendingMessage.emit(parsed)

            else -> {}
        }
    }
}

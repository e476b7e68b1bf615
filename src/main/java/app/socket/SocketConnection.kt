/*
 * Opens an OkHttp WebSocket as soon as it is constructed and acts as its listener, reporting every
 * frame to the Stetho network inspector. Incoming frames are parsed in coroutines on the given
 * scope. A connection ack sends the configured commands, push updates go to the bounded updates
 * channel, and heartbeat responses feed a watchdog that reopens the socket when they stop
 * changing. Lifecycle callbacks publish the state that the watchdog reads, and failures or closes
 * reach consumers as exception updates on the same channel.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import com.facebook.stetho.inspector.network.NetworkEventReporter
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl
import com.facebook.stetho.inspector.network.SimpleBinaryInspectorWebSocketFrame
import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import messages.MessageType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class SocketConnection(
    val scope: CoroutineScope,
    val commands: List<String>,
    val socketOkHttpClient: OkHttpClient,
    val url: String,
) : WebSocketListener() {
    val reporter: NetworkEventReporter = NetworkEventReporterImpl.get()
    /**
     * All frames, including those of sockets reopened by the watchdog, are reported under this
     * single request id.
     */
    val requestId: String = reporter.nextRequestId()
    /**
     * Holds at most 10 pending updates; send suspends in its coroutine once full instead of
     * dropping.
     */
    val updates = Channel<SocketUpdate>(10)
    val stateFlow = MutableStateFlow(State.CONNECTING)
    val messageFlow = MutableStateFlow<Message?>(null)

    companion object {

        private suspend fun processMessage(connection: SocketConnection, webSocket: WebSocket, text: String) {
            Timber.d(text)
            val message = Message.parse(text)
            when (message?.type) {
                MessageType.HEARTBEAT -> {
                    // Reconnects when the latest heartbeat response did not change between two checks
                    connection.reconnectJob?.cancel()
                    // Every 3 s the loop compares the latest response with the previous one. For
                    // example, body A at 0 s is recorded, and A again at 3 s triggers an abort
                    // update, a close and a new socket on this same listener.
                    connection.reconnectJob = connection.scope.launch {
                        var lastMessage: Message? = null
                        while (connection.stateFlow.value == State.OPEN) {
                            val currentMessage = connection.messageFlow.value
                            if (currentMessage != null) {
                                if (lastMessage?.body == currentMessage.body) {
                                    connection.updates.send(SocketUpdate(exception = SocketAbortedException()))
                                    webSocket.close(1000, "Connection closed")
                                    connection.webSocket =
                                        connection.socketOkHttpClient.newWebSocket(connection.buildRequest(), connection)
                                } else {
                                    lastMessage = currentMessage
                                }
                            }

                            delay(3000)
                        }
                    }
                }

                MessageType.INITIAL_CONNECTION_ACK -> {
                    // Each command is reported to the inspector and then sent, in list order.
                    connection.commands.map { command ->
                        val textFrame = SimpleTextInspectorWebSocketFrame(connection.requestId, command)
                        connection.reporter.webSocketFrameSent(textFrame)
                        webSocket.send(command)
                    }
                }

                MessageType.PUSH_UPDATE -> {
                    // A closed channel drops the update instead of throwing on send.
                    if (connection.updates.isClosedForSend.not()) connection.updates.send(
                        SocketUpdate(
                            message = message
                        )
                    )
                }

                MessageType.HEARTBEAT_RESPONSE -> {
                    connection.messageFlow.emit(message)
                }
                else -> {}
            }
        }
    }

    private fun buildRequest(): Request {
        val newUrl = url.replace("http", "ws").let {
            if (it.contains("graphql").not()) {

                it + "query"
            } else {
                it
            }
        }

        return Request.Builder().url(newUrl).build()
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        val binaryFrame = SimpleBinaryInspectorWebSocketFrame(requestId, bytes.toByteArray())
        reporter.webSocketFrameReceived(binaryFrame)
        scope.launch {
            // The bytes are decoded as UTF-8 text.
            processMessage(this@SocketConnection, webSocket, bytes.utf8())
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val textFrame = SimpleTextInspectorWebSocketFrame(requestId, text)
        reporter.webSocketFrameReceived(textFrame)
        // Handling runs in a coroutine so the OkHttp callback thread does not wait on a full
        // updates channel.
        scope.launch {
            processMessage(this@SocketConnection, webSocket, text)
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        reporter.webSocketFrameError(requestId, t.message)
        // The state is left unchanged; consumers learn of the failure only through this exception
        // update.
        scope.launch {
            updates.send(SocketUpdate(exception = t))
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        scope.launch {
            stateFlow.emit(State.OPEN)
        }
        reporter.webSocketCreated(requestId, webSocket.request().url.toString())
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        reporter.webSocketClosed(requestId)
        scope.launch {
            // The inner launch emits CLOSED while this coroutine goes on with the apply block on
            // the returned Job.
            scope.launch {
                stateFlow.emit(State.CLOSED)
            }.apply {
                reconnectJob?.cancel()
                // Stops here when the channel was already closed, as SocketCommandSender.onDestroy
                // does.
                if (updates.isClosedForSend) return@launch
                updates.send(SocketUpdate(exception = SocketAbortedException()))
                // Clears the stored response so a later watchdog does not compare against one from
                // this socket.
                messageFlow.emit(null)

                webSocket.close(1000, null)
            }

        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        reporter.webSocketClosed(requestId)
        scope.launch {
            // Leaving OPEN ends the watchdog loop at its next check.
            stateFlow.emit(State.CLOSING)
        }
    }

    /**
     * Declared before webSocket, so it is initialized before the next initializer opens the
     * socket.
     */
    private var reconnectJob: Job? = null

    var webSocket: WebSocket? = socketOkHttpClient.newWebSocket(buildRequest(), this)

}

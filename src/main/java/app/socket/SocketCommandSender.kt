package app.socket

import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import timber.log.Timber

/**
 * Each command is logged, written to the socket and reported as a sent text frame under the
 * connection's request id.
 */
class SocketCommandSender(
    private var connection: SocketConnection?
) {

    val channel = connection!!.updates
    private var sequence = 1

    fun sendCommand(messageCommand: String) {
        Timber.d(messageCommand)
        // With a null connection or socket nothing is sent, but the command is still logged.
        connection?.apply {
            webSocket?.send(messageCommand)
            val textFrame = SimpleTextInspectorWebSocketFrame(requestId, messageCommand)
            reporter.webSocketFrameSent(textFrame)
        }
    }

    /**
     * Closes the socket and the update channel, so a collector of [channel] ends; later commands
     * are only logged.
     */
    fun onDestroy() {
        connection?.webSocket?.close(1000, null)
        channel.close()
        connection = null
    }
}

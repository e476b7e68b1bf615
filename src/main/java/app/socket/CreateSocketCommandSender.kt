/*
 * Logs each command at info level, then sends it through the listener's current webSocket; a null
 * listener or socket sends nothing.
 */
package app.socket

import timber.log.Timber

class CreateSocketCommandSender(
    webSocketListener: SocketClient
) {

    internal var listener: SocketClient? = webSocketListener
    internal val channel = webSocketListener.updates
    internal var sequence = 1

    fun sendCommand(messageCommand: String) {
        Timber.i("Create Socket Command: $messageCommand")
        listener?.apply {
            webSocket?.send(messageCommand)
        }
    }
}

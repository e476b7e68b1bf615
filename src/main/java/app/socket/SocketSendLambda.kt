package app.socket

import okio.ByteString
import okhttp3.WebSocket

/**
 * A suspend function that passes a received binary message to [handleMessage] as a string.
 * @param session The SocketSession the message came from.
 * @param message The received message, encapsulated in a ByteString.
 */
suspend fun SocketClient.sendMessage(session: WebSocket, message: ByteString) {
    // Decodes the bytes the frame carries as UTF-8 text.
    handleMessage(session, message.utf8())
}

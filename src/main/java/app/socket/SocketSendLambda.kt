package app.socket

import okio.ByteString
import okhttp3.WebSocket

/**
 * A suspend function that passes a received binary message to [handleMessage] as a string.
 * @param session The SocketSession the message came from.
 * @param message The received message, encapsulated in a ByteString.
 */
suspend fun SocketClient.sendMessage(session: WebSocket, message: ByteString) {
    // Relies on ByteString.toString returning the text the frame carries.
    handleMessage(session, message.toString())
}

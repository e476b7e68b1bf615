package app.socket

import okhttp3.WebSocket

/**
 * A suspend function that passes a received text message to [handleMessage].
 * @param session The SocketSession the message came from.
 * @param text The received text.
 */
suspend fun SocketClient.connect(session: WebSocket, text: String) {
    // Text frames and binary frames both end up in handleMessage.
    handleMessage(session, text)
}

package app.socket

import com.branelor.api.provider.socket.models.SocketUpdate

/**
 * A suspend function to handle sending a socket failure.
 * @param error The Throwable representing the failure.
 */
suspend fun SocketClient.sendError(error: Throwable) {
    // Suspends while updates has no free space; throws if the channel is already closed for send.
    updates.send(SocketUpdate(exception = error))
}

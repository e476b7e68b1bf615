package app.badges.socket

import app.socket.SocketCommandSender
import app.socket.SocketConnection
import app.state.Preferences
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * Opens the badge subscription's realtime socket. The settings are read on each call: [url] is the
 * badges HTTP endpoint (`badges_url`), whose host the subscription message names; the socket goes
 * to `ws_badges_url`, or when that is not set, to the HTTP endpoint with "https" turned into "wss"
 * and "appsync-api" into "appsync-realtime-api".
 */
class BadgeSocketFactory(
    private val preferences: Preferences,
    private val socketOkHttpClient: OkHttpClient
) {
    val url: String?
        get() = preferences.getString("badges_url").takeIf { it.isNotEmpty() }

    /**
     * The caller sends the init and start frames itself, so the connection repeats no command on
     * its ack.
     */
    fun createWebSocketSession(scope: CoroutineScope): SocketCommandSender {
        val socketUrl = preferences.getString("ws_badges_url").ifEmpty {
            url.orEmpty().replace("https", "wss").replace("appsync-api", "appsync-realtime-api")
        }
        return SocketCommandSender(SocketConnection(scope, emptyList(), socketOkHttpClient, socketUrl))
    }
}

/*
 * Builds a CreateSocketCommandSender around a new SocketClient on each call, passing the caller's
 * scope and commands with the stored URL and OkHttpClient.
 */
package app.socket

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class SocketFactory(
    private val url: String,
    private val socketOkHttpClient: OkHttpClient
) {

    fun createCommandSender(scope: CoroutineScope, commands: List<String>) =
        CreateSocketCommandSender(
            SocketClient(
                scope,
                commands,
                socketOkHttpClient,
                url
            )
        )
}

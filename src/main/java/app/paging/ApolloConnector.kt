package app.paging

import app.state.Preferences
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import okhttp3.OkHttpClient

/**
 * The Apollo (GraphQL over HTTP) client of the badges endpoint, the `badges_url` setting. The
 * setting is read on each call, so a changed endpoint (another ward, new DNS settings) gets a new
 * client.
 */
class ApolloConnector(
    private val preferences: Preferences,
    private val okHttpClient: OkHttpClient
) {
    private var client: ApolloClient? = null
    private var clientUrl: String? = null

    @Synchronized
    fun coroutineClient(): ApolloClient {
        val url = preferences.getString("badges_url")
        client?.let { if (clientUrl == url) return it }
        client?.close()
        return ApolloClient.Builder()
            .serverUrl(url)
            .okHttpClient(okHttpClient)
            .build()
            .also {
                client = it
                clientUrl = url
            }
    }
}

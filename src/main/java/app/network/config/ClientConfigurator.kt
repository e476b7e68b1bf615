package app.network.config

import okhttp3.OkHttpClient

/** Settings shared by every OkHttp client of the app, applied before the app's interceptors. */
object ClientConfigurator {

    @JvmStatic
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.retryOnConnectionFailure(true)
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        return builder
    }
}

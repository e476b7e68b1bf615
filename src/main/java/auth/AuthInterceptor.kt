package auth

import java.net.URL
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Auth interceptor that adds the auth token to outgoing http requests
 */
class AuthInterceptor(private val roomsUrl: String) : Interceptor {

    var token: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        //region CheckRequest
        var request = chain.request().newBuilder().build()

        val requestUrl = request.url.toString()
        val requestHost = request.url.host
        val roomsHost = URL(roomsUrl).host
        val isRoomsHost = roomsHost.isNotEmpty() &&
            (requestHost == roomsHost || requestHost.endsWith(".$roomsHost"))
        val isRoomsRequest = requestUrl.startsWith("https://id.portal.example/") && requestUrl.contains("/api/")
        val isFileAPIRequest = request.url.isHttps &&
            (requestHost.contains("files-api") || request.url.pathSegments.contains("files-api"))
        val isTokenRequest = isRoomsHost || isRoomsRequest || isFileAPIRequest

        // Add the auth token to the request
        if (isTokenRequest) {
            token?.let { t ->
                val builder = request.newBuilder()

                if (null == request.header("Authorization"))
                    builder.header("Authorization",
                        if (t.contains("Bearer ")) t else "Bearer $token")

                request = builder.build()
            }
        }

        // Add the token as a query param to requests whose path has a "query" segment.
        if (isTokenRequest && request.url.pathSegments.contains("query")) {
            val builder = request.newBuilder()
            val httpBuilder = request.url.newBuilder()

            token?.let { t -> httpBuilder.addQueryParameter("token", t) }
            builder.url(httpBuilder.build())
            request = builder.build()
        }
        //endregion

        return chain.proceed(request)
    }
}

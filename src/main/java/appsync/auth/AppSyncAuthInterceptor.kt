package appsync.auth

import android.util.Base64
import auth.AuthRepository
import com.branelor.badges.remote.models.SubscriptionHeaderDTO
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response

class AppSyncAuthInterceptor(
    private val authRepository: AuthRepository
) : Interceptor {

    /**
     * Realtime URLs get the WebSocket protocol header and the token as a base64 query param; all
     * others get the token as Authorization.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val userToken = authRepository.getUserToken()
        val request = chain.request()
        val requestUrl = request.url.toString()
        val requestBuilder = request.newBuilder()

        // If the request is going to subscriptions/realtime endpoint then add the Sec-WebSocket-Protocol header,
        // otherwise just add the Authorization header
        if (!requestUrl.contains("appsync-realtime-api")) {
            requestBuilder.header("Authorization", userToken)
        } else {
            requestBuilder.header("Sec-WebSocket-Protocol", "graphql-ws")
        }

        // If the URL contains realtime-api then add a header query param with the base64 encoded header data,
        // otherwise the URL is rebuilt unchanged
        requestBuilder.url(
            request.url.newBuilder()
                .apply {
                    // With a null token no header param is added, but the realtime URL still gets
                    // the payload param below.
                    userToken?.let {
                        if (requestUrl.contains("appsync-realtime-api")) {
                            val realtimeHeader = "header"
                            // The encoded host is the HTTP API host, derived by swapping the
                            // realtime host segment back to the api one.
                            val realtimeHost = request.url.host.replace("appsync-realtime-api", "appsync-api")
                            val subscriptionHeaderDTO = SubscriptionHeaderDTO(realtimeHost, it)
                            val json = Gson().toJson(subscriptionHeaderDTO)
                            val byteArray = json.toByteArray(Charsets.UTF_8)
                            // Base64.NO_WRAP keeps the encoded text on one line with no trailing
                            // newline before it goes into the query parameter.
                            val base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP)
                            addQueryParameter(realtimeHeader, base64)
                        }
                    }
                }
                .build()
        )
        var realtimeRequest = requestBuilder.build()
        val realtimeUrl = realtimeRequest.url

        if (realtimeUrl.toString().contains("appsync-realtime-api")) {
            val builder = realtimeRequest.newBuilder()

            val realtimePayloadParamValue = "payload"
            val payloadString = "{}"
            val payloadByteArray = payloadString.toByteArray(Charsets.UTF_8)
            val base64 = Base64.encodeToString(payloadByteArray, Base64.DEFAULT)

            // Realtime connections get an empty base64 payload and use the wss scheme
            val separator = if (realtimeUrl.query == null) "?" else "&"
            val urlWithPayload = "$realtimeUrl$separator$realtimePayloadParamValue=$base64"
                .replace("https", "wss")

            builder.url(urlWithPayload)
            realtimeRequest = builder.build()
        }

        return chain.proceed(realtimeRequest)
    }
}

package network

import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import java.io.IOException
import retrofit2.Response

/**
 * Runs one request and gives its outcome as a [Resource]: the body of a 2xx response as success,
 * any other response as an error with its message and code, and a request that could not be made
 * (no connection, an unreadable answer) as an error with the exception's message.
 */
suspend fun <T> fetchApiResource(call: suspend () -> Response<T>): Resource<T> {
    val response = try {
        call()
    } catch (e: IOException) {
        return ApiResultError(null, e.message ?: "")
    }
    return if (response.isSuccessful) {
        ApiResultSuccess(response.body())
    } else {
        ApiResultError(null, response.message(), response.code())
    }
}

package app.util

import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * Runs one server call and wraps its outcome: a 2xx response gives [ApiResultSuccess] with the
 * body, any other status gives [ApiResultError] with the status code and the server's message
 * ([serverMessage]), and a thrown exception (no connection, bad body) gives [ApiResultError] with
 * code 0.
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): Resource<T> =
    try {
        val response = call()
        if (response.isSuccessful) {
            ApiResultSuccess(response.body())
        } else {
            ApiResultError(null, response.serverMessage(), response.code())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResultError(null, e.message.orEmpty(), 0)
    }

/**
 * The message that a failed call's error body holds (`{"message": …}`), else "": the caller then
 * tells its own string (an error code such as `{"error":"invalid_grant"}` is no message).
 */
fun Response<*>.serverMessage(): String = try {
    errorBody()?.string()?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject
        ?.get("message")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
} catch (e: Exception) {
    ""
}

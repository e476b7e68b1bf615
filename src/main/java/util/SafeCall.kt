package util

import app.result.Result
import app.state.ApiResponse
import app.state.ApiResponseSuccess
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.ErrorResult
import app.state.ExceptionResult
import app.state.Resource
import kotlinx.coroutines.CancellationException
import com.google.gson.JsonParser
import retrofit2.Response

/**
 * Runs one server call: a 2xx answer gives its body, any other status its code and message, and
 * a thrown exception (no network, unreadable body) an [ExceptionResult].
 */
suspend fun <T> safeCall(call: suspend () -> Response<T>): ApiResponse = try {
    val response = call()
    if (response.isSuccessful) {
        ApiResponseSuccess(response.body())
    } else {
        ErrorResult(null, statusCode(response), response.message())
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    ExceptionResult(e.message.orEmpty())
}

/** As [safeCall], as a [Resource] that keeps the body's type. */
suspend fun <T> safeCallResult(call: suspend () -> Response<T>): Resource<T> = try {
    val response = call()
    if (response.isSuccessful) {
        ApiResultSuccess(response.body())
    } else {
        ApiResultError(null, response.message(), statusCode(response))
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    ApiResultError(null, e.message.orEmpty(), 99999)
}

/**
 * A failed call's code: the gRPC status of the chat server's error body (`{"code": 5, "message": …}`,
 * 5 being NOT_FOUND) when it carries one, else the HTTP status.
 */
private fun statusCode(response: Response<*>): Int = try {
    response.errorBody()?.string()?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }
        ?.asJsonObject?.get("code")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt
} catch (e: Exception) {
    null
} ?: response.code()

/** The value of a success, else null. */
fun <T> Result<T>.getOrNull(): T? = dataOrNull()

/** A count that may be missing, as a number: none counts as 0. */
fun Int?.safeInt(): Int = this ?: 0

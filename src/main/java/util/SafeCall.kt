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
        ErrorResult(null, response.code(), response.message())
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
        ApiResultError(null, response.message(), response.code())
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    ApiResultError(null, e.message.orEmpty(), 99999)
}

/** The value of a success, else null. */
fun <T> Result<T>.getOrNull(): T? = dataOrNull()

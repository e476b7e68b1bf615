package app.util

import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * Runs one server call and wraps its outcome: a 2xx response gives [ApiResultSuccess] with the
 * body, any other status gives [ApiResultError] with the status code and message, and a thrown
 * exception (no connection, bad body) gives [ApiResultError] with code 0.
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): Resource<T> =
    try {
        val response = call()
        if (response.isSuccessful) {
            ApiResultSuccess(response.body())
        } else {
            val errorText = response.errorBody()?.string().orEmpty()
            ApiResultError(null, errorText.ifEmpty { response.message() }, response.code())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResultError(null, e.message.orEmpty(), 0)
    }

package streams.fetch

import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import retrofit2.Response

/**
 * Runs one Rooms call (streams, submissions): a 2xx response with a body is a [Success] of the
 * body; a thrown exception, another status or an empty body is a [Failure].
 */
internal suspend fun <T : Any> streamsCall(call: suspend () -> Response<T>): Result<T> {
    val response = try {
        call()
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        return Failure(ErrorDetail)
    }
    val body = response.body()
    return if (response.isSuccessful && body != null) Success(body) else Failure(ErrorDetail)
}

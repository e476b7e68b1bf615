package app.network

import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import app.util.serverMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * One server request as a cold flow: [invokeStep] sends it, [transform] maps the body of a
 * successful response, [defaultValue] replaces a missing result, and [shouldRetry] allows one more
 * attempt after a failure. Each collection emits a single [Resource].
 */
abstract class NetworkCall {

    abstract fun transform(obj: Any?): Any?

    abstract fun defaultValue(obj: Any?): Any?

    abstract suspend fun invokeStep(): Response<*>

    abstract fun shouldRetry(): Boolean

    val flow: Flow<Resource<Any?>> = flow { emit(execute()) }

    private suspend fun execute(): Resource<Any?> {
        var result: Resource<Any?> = attempt()
        if (result is ApiResultError<*> && shouldRetry()) {
            result = attempt()
        }
        return result
    }

    private suspend fun attempt(): Resource<Any?> =
        try {
            val response = invokeStep()
            if (response.isSuccessful) {
                val body = response.body()
                ApiResultSuccess(defaultValue(if (body == null) null else transform(body)))
            } else {
                ApiResultError(defaultValue(null), response.serverMessage(), response.code())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResultError(defaultValue(null), e.message.orEmpty(), 0)
        }
}

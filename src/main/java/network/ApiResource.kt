package network

import app.state.Resource
import app.util.safeApiCall
import retrofit2.Response

/**
 * Runs one request and gives its outcome as a [Resource]: the same call as [safeApiCall], under
 * the name the attachment flows use.
 */
suspend fun <T> fetchApiResource(call: suspend () -> Response<T>): Resource<T> = safeApiCall(call)

package lambdas

import app.state.ApiResultError
import app.state.ApiResultLoading
import app.state.ApiResultSuccess
import app.state.Resource
import app.util.safeApiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * Written from its subclass (app.chat.data.DtoMapper): one server load. [fetch] makes the call,
 * [mapResult] turns its body into the app's model and [saveToCache] keeps it; where [useCache],
 * the value answered is the one [loadFromCache] then holds (when it holds one). A failed call
 * answers [resultOrDefault] of the cached value.
 */
abstract class LambdaBase {
    abstract fun mapResult(value: Any?): Any?
    abstract fun resultOrDefault(value: Any?): Any?
    abstract suspend fun fetch(): Any?
    abstract fun saveToCache(value: Any?)
    abstract fun loadFromCache(): Any?
    abstract fun useCache(): Boolean

    private fun cached(): Any? = if (useCache()) (loadFromCache() as StateFlow<*>?)?.value else null

    suspend fun load(): Resource<Any?> =
        when (val result = safeApiCall { fetch() as Response<*> }) {
            is ApiResultSuccess -> {
                val mapped = mapResult(result.data)
                saveToCache(mapped)
                ApiResultSuccess(cached() ?: mapped)
            }
            else -> ApiResultError(resultOrDefault(cached()), (result as ApiResultError).message, result.errorCode)
        }

    /** The load as its states: loading (with the cached value), then the outcome of [load]. */
    val flow: Flow<Resource<*>>
        get() = flow {
            emit(ApiResultLoading(cached()))
            emit(load())
        }
}

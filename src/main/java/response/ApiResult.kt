package response

/** A remote data source's answer: [Success] with its data, or [ErrorResult] with why it failed. */
sealed class ApiResult<out T>

class Success<out T>(val data: T) : ApiResult<T>()

class ErrorResult(val error: ApiError) : ApiResult<Nothing>()

/** Why a remote call failed. */
sealed class ApiError

/** A failure with no more detail. */
object GenericError : ApiError()

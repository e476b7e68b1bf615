package common

import app.result.Failure
import app.result.Result
import app.result.Success
import response.ApiResult
import response.ErrorResult

fun ApiResult<*>.isSuccess(): Boolean = this is response.Success<*>

fun ApiResult<*>.isFailure(): Boolean = this is ErrorResult

/** The data of a success as a [Success]; any failure as a [Failure]. */
fun <T> ApiResult<T>.toOutcome(): Result<T> =
    if (this is response.Success<T>) Success(data) else Failure()

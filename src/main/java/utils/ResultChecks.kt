package utils

import app.result.Failure
import app.result.Result

/** True for a [Failure]. */
fun Result<*>.isError(): Boolean = this is Failure

package util

import app.result.Result
import app.result.Success

/** True for a [Success]. */
fun Result<*>.isSuccessful(): Boolean = this is Success

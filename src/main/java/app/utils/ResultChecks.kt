package app.utils

import app.result.Result
import app.result.Success

/** A count that is set and not zero. */
fun Int?.isNotNullOrZero(): Boolean = this != null && this != 0

/** The call succeeded. */
fun Result<*>.isSuccess(): Boolean = this is Success<*>
